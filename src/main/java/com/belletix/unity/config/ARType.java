/*
 * Names the scene kinds exchanged with Unity, each with a text name and a number. toString yields
 * the number, and the two lookups map either form back to a constant.
 */
package com.belletix.unity.config;

public enum ARType {
    DRONES("Drones", 0),
    DRONES_NO_AR("dronesNoAR", 3),
    SAFE("Safe", 1),
    SAFE_NO_AR("safeNoAR", 4),
    MARMITE("marmite", 5),
    RP1ARCADE("rp1arcade", 6);

    private final String text;
    private final int num;

    private ARType(final String text, final int num) {
        this.text = text;
        this.num = num;
    }

    @Override
    public String toString() {
        return Integer.toString(num);
    }

    public static ARType fromText(String text) {
        for (ARType type : ARType.values()) {
            // Case-sensitive exact match, so "Safe" gives SAFE but "safe" gives null, as does any
            // unknown text.
            if (type.text.equals(text))
                return type;
        }
        return null;
    }

    public static ARType fromNum(int num) {
        for (ARType type : ARType.values()) {
            if (type.num == num)
                return type;
        }
        return null;
    }
}
