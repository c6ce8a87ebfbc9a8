// Stand-in for Helpshift 6.x support Metadata (not served here): custom data and tags.
package com.helpshift.support;

import java.util.HashMap;
import java.util.Map;

public class Metadata {
    private final Map<String, Object> data;
    private final String[] tags;

    public Metadata(Map<String, Object> data, String[] tags) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
        this.tags = tags == null ? new String[0] : tags.clone();
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String[] getTags() {
        return tags.clone();
    }
}
