package com.belletix.services.treasure.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of v1/treasures/likes/declare: one entry per treasure with its like flag.
 */
public class LikeDislikeTreasuresData {
    /**
     * Serialized as {"treasures":[...]}, the same shape AppHost.signedIn sends by hand.
     */
    @SerializedName("treasures")
    public ArrayList<LikeSingleTreasureData> treasures;

    public LikeDislikeTreasuresData(ArrayList<LikeSingleTreasureData> treasures) {
        this.treasures = treasures;
    }
}
