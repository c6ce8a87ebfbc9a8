/*
 * Builds the JSON configuration for the safe scene. The base class writes sceneType and the common
 * keys, then eleven safe keys covering devices, dial, keypad, wires and lives are filled, by
 * default from the DEFAULT constants. All safe setters are public, so callers can adjust single
 * keys after construction, and each getter reads its key back, throwing JSONException when it is
 * missing. The dial and keypad combinations are stored as Java arrays and read back by cast, not
 * parsed from JSON.
 */
package com.belletix.unity.config;

import org.json.JSONException;

public class SafeConfig extends UnityConfigObject {
    public static final String SECURITY_DEVICES_COUNT = "securityDevicesCount";
    public static final String IS_DIAL_RANDOM = "isDialRandom";
    public static final String IS_KEYPAD_RANDOM = "isKeypadRandom";
    public static final String IS_WIRE_RANDOM = "isWireRandom";
    public static final String DIAL_NUMBERS = "dialNumbers";
    public static final String IS_DIAL_RESET_PENALIZED = "isDialResetPenalized";
    public static final String DIAL_COMBINATION = "dialCombination";
    public static final String KEYPAD_COMBINATION = "keypadCombination";
    public static final String WIRE_COLOUR = "wireColor";
    public static final String LIVES = "lives";
    public static final String IS_WRONG_WIRE_PENALIZED = "isWrongWirePenalized";

    public static final int DEFAULT_SECURITY_DEVICES_COUNT = 2;
    public static final boolean DEFAULT_IS_DIAL_RANDOM = true;
    public static final boolean DEFAULT_IS_KEYPAD_RANDOM = true;
    public static final boolean DEFAULT_IS_WIRE_RANDOM = true;
    /**
     * Zero-length by default, so the dial combination has no steps until a caller sets one.
     */
    public static final Combo[] DEFAULT_DIAL_COMBINATION = new Combo[0];
    public static final int DEFAULT_DIAL_NUMBERS = 20;
    public static final boolean DEFAULT_IS_DIAL_RESET_PENALIZED = true;
    public static final int[] DEFAULT_KEYPAD_COMBINATION = new int[0];
    public static final String DEFAULT_WIRE_COLOUR = "";
    public static final int DEFAULT_LIVES = 3;
    public static final boolean DEFAULT_IS_WRONG_WIRE_PENALIZED = true;

    /**
     * Turn direction of one dial step; the constants are lowercase, so their names are left and
     * right.
     */
    public enum Direction {
        left,
        right
    }

    /**
     * One dial step: the number to reach and the direction to turn. As a non-static inner class,
     * each instance needs an enclosing SafeConfig, created as config.new Combo().
     */
    public class Combo {
        public int num;
        public Direction dir;
    }

    public SafeConfig() throws JSONException {
        // SAFE.toString() gives the number, so sceneType is stored as the text "1".
        super(ARType.SAFE.toString());
        initialiseConfig(DEFAULT_SECURITY_DEVICES_COUNT,
                DEFAULT_IS_DIAL_RANDOM, DEFAULT_IS_KEYPAD_RANDOM, DEFAULT_IS_WIRE_RANDOM,
                DEFAULT_DIAL_COMBINATION, DEFAULT_KEYPAD_COMBINATION, DEFAULT_WIRE_COLOUR,
                DEFAULT_DIAL_NUMBERS, DEFAULT_IS_DIAL_RESET_PENALIZED,
                DEFAULT_IS_WRONG_WIRE_PENALIZED, DEFAULT_LIVES);
    }

    /**
     * Declared with a void return type, this is an instance method, not a constructor. It runs on
     * an existing SafeConfig and overwrites all eleven safe keys with the given values, leaving
     * the base keys untouched.
     */
    public void SafeConfig(int securityDevicesCount, boolean isDialRandom, boolean isKeypadRandom,
                           boolean isWireRandom, Combo[] dialCombination, int[] keypadCombination,
                           String wireColour, int dialNumbers, boolean isDialResetPenalized,
                           boolean isWrongWirePenalized, int lives) throws JSONException {
        initialiseConfig(securityDevicesCount, isDialRandom, isKeypadRandom, isWireRandom,
                dialCombination, keypadCombination, wireColour, dialNumbers, isDialResetPenalized,
                isWrongWirePenalized, lives);
    }

    /**
     * Sets each safe key once; because every setter is a put, a second call replaces the values
     * rather than adding entries.
     */
    private void initialiseConfig(int securityDevicesCount, boolean isDialRandom,
                                  boolean isKeypadRandom, boolean isWireRandom, Combo[] dialCombination,
                                  int[] keypadCombination, String wireColour, int dialNumbers,
                                  boolean isDialResetPenalized, boolean isWrongWirePenalized,
                                  int lives) throws JSONException {
        setSecurityDevicesCount(securityDevicesCount);
        setIsDialRandom(isDialRandom);
        setIsKeypadRandom(isKeypadRandom);
        setIsWireRandom(isWireRandom);
        setDialCombination(dialCombination);
        setKeypadCombination(keypadCombination);
        setWireColour(wireColour);
        setDialNumbers(dialNumbers);
        setIsDialResetPenalized(isDialResetPenalized);
        setIsWrongWirePenalized(isWrongWirePenalized);
        setLives(lives);
    }

    public void setSecurityDevicesCount(int securityDevicesCount) throws JSONException {
        put(SECURITY_DEVICES_COUNT, securityDevicesCount);
    }

    public int getSecurityDevicesCount() throws JSONException {
        return getInt(SECURITY_DEVICES_COUNT);
    }

    public void setIsDialRandom(boolean isDialRandom) throws JSONException {
        put(IS_DIAL_RANDOM, isDialRandom);
    }

    public boolean getIsDialRandom() throws JSONException {
        return getBoolean(IS_DIAL_RANDOM);
    }

    public void setIsKeypadRandom(boolean isKeyPadRandom) throws JSONException {
        put(IS_KEYPAD_RANDOM, isKeyPadRandom);
    }

    public boolean getIsKeypadRandom() throws JSONException {
        return getBoolean(IS_KEYPAD_RANDOM);
    }

    public void setIsWireRandom(boolean isWireRandom) throws JSONException {
        put(IS_WIRE_RANDOM, isWireRandom);
    }

    public boolean getIsWireRandom() throws JSONException {
        return getBoolean(IS_WIRE_RANDOM);
    }

    public void setDialCombination(Combo[] dialCombination) throws JSONException {
        put(DIAL_COMBINATION, dialCombination);
    }

    public Combo[] getDialCombination() throws JSONException {
        // Returns the stored object cast to Combo[]. If the key holds another type, such as a
        // JSONArray, the cast throws ClassCastException.
        return (Combo[])get(DIAL_COMBINATION);
    }

    public void setKeypadCombination(int[] keypadCombination) throws JSONException {
        put(KEYPAD_COMBINATION, keypadCombination);
    }

    public int[] getKeypadCombination() throws JSONException {
        // Same cast approach as the dial combination, here to int[].
        return (int[])get(KEYPAD_COMBINATION);
    }

    public void setWireColour(String wireColour) throws JSONException {
        put(WIRE_COLOUR, wireColour);
    }

    /**
     * getString returns stored text unchanged; a non-string value would come back as its text
     * form.
     */
    public String getWireColour() throws JSONException {
        return getString(WIRE_COLOUR);
    }

    public String getDialNumbers() throws JSONException {
        // The count is stored as an int and getString coerces it to text, so the default reads
        // back as "20".
        return getString(DIAL_NUMBERS);
    }

    public void setDialNumbers(int dialNumbers) throws JSONException {
        put(DIAL_NUMBERS, dialNumbers);
    }

    public boolean getIsDialResetPenalized() throws JSONException {
        return getBoolean(IS_DIAL_RESET_PENALIZED);
    }

    public void setIsDialResetPenalized(boolean isDialResetPenalized) throws JSONException {
        put(IS_DIAL_RESET_PENALIZED, isDialResetPenalized);
    }

    public boolean getIsWrongWirePenalized() throws JSONException {
        return getBoolean(IS_WRONG_WIRE_PENALIZED);
    }

    public void setIsWrongWirePenalized(boolean isWrongWirePenalized) throws JSONException {
        put(IS_WRONG_WIRE_PENALIZED, isWrongWirePenalized);
    }

    public int getLives() throws JSONException {
        return getInt(LIVES);
    }

    public void setLives(int lives) throws JSONException {
        put(LIVES, lives);
    }
}
