/*
 * Carries one treasure's like state; because of the annotation, Gson reads and writes treasureId
 * under the JSON key "id".
 */
package com.belletix.services.treasure.model;

import com.google.gson.annotations.SerializedName;

public class LikeSingleTreasureData {
    @SerializedName("id")
    public long treasureId;

    public boolean liked;

    public LikeSingleTreasureData(long treasureId, boolean liked) {
        this.treasureId = treasureId;
        this.liked = liked;
    }
}
