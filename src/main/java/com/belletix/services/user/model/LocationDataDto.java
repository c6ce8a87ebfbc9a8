package com.belletix.services.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body carrying a location fix: degrees and accuracy in metres. Not final, so the legacy
 * UserLocationData body can be this same class under its old name.
 */
public class LocationDataDto {
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("accuracy")
    public float accuracy;

    /**
     * Values are stored unchecked. Out-of-range degrees or a negative accuracy are sent as they
     * are.
     */
    public LocationDataDto(double lat, double lng, float accuracy) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
    }
}
