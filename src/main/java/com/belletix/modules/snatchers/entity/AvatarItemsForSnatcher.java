/*
 * Gson target for one user's avatar payload, mapping the JSON keys elements, user_id and default.
 * SnatchersAndAvatarsHolder keys its avatar map by snatcherId.
 */
package com.belletix.modules.snatchers.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvatarItemsForSnatcher {
    @SerializedName("elements")
    public List<AvatarItem> avatarItems;

    @SerializedName("user_id")
    public long snatcherId;

    @SerializedName("default")
    public boolean isDefaultAvatar;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("id=").append(snatcherId).append(" | items = {");

        // Iterates avatarItems directly, so this throws if Gson left the list null because the key
        // was absent.
        for (AvatarItem avatarItem : avatarItems) {
            sb.append(avatarItem.toString());
            sb.append("\n");
        }

        sb.append("}");
        return sb.toString();
    }
}
