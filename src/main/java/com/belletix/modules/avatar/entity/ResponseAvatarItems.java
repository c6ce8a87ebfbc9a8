/*
 * Holds one server group of avatar assets that share a type string, and turns it into AvatarItem
 * objects that each carry that type. The assets list must be non-null before conversion.
 */
package com.belletix.modules.avatar.entity;

import com.belletix.modules.snatchers.entity.AvatarItem;

import java.util.ArrayList;
import java.util.List;

public class ResponseAvatarItems {
    public class AssetHolder {
        public int id;
        public String url;
    }
    List<AssetHolder> assets;
    String type;

    public List<AvatarItem> toAvatarItems() {
        List<AvatarItem> items = new ArrayList<>(assets.size());
        for(AssetHolder ah : assets) {
            items.add(new AvatarItem(ah.id, ah.url, type));
        }
        return items;
    }
}
