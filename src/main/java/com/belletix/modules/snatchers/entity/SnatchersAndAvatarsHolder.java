/*
 * Pairs a list of snatchers with their avatar payloads, replacing null inputs with empty lists so
 * neither getter returns null. getAvatarItemsAsMap reshapes the payloads into a lookup keyed by
 * user id.
 */
package com.belletix.modules.snatchers.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnatchersAndAvatarsHolder {
    private List<Snatcher> snatchers;
    private List<AvatarItemsForSnatcher> avatarItems;

    public SnatchersAndAvatarsHolder(List<Snatcher> snatchers, ArrayList<AvatarItemsForSnatcher> avatarItems) {
        this.snatchers = snatchers == null ? new ArrayList<>() : snatchers;
        this.avatarItems = avatarItems == null ? new ArrayList<>() : avatarItems;
    }

    public List<Snatcher> getSnatchers() {
        return snatchers;
    }

    /**
     * Builds a new map on each call; if two payloads share a user id, the later one overwrites the
     * earlier.
     */
    public Map<Long, List<AvatarItem>> getAvatarItemsAsMap() {
        Map<Long, List<AvatarItem>> map = new HashMap<>();

        if (avatarItems != null) {
            for (AvatarItemsForSnatcher x : avatarItems) {
                map.put(x.snatcherId, x.avatarItems);
            }
        }

        return map;
    }
}
