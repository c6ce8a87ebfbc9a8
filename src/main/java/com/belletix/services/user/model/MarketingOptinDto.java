/*
 * Single-field body for updateMarketingOptIn; as a primitive boolean, false is still written under
 * marketing_optin.
 */
package com.belletix.services.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body carrying the marketing opt-in choice.
 */
public class MarketingOptinDto {
    @SerializedName("marketing_optin")
    public boolean marketingOptIn;

    public MarketingOptinDto(boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }
}
