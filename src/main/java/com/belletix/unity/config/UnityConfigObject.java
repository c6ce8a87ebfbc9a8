/*
 * Base of the Unity scene configurations. It is a JSONObject, so the configuration is the object's
 * own key-value content, and its JSON text comes from toString. The constructor records the scene
 * type and writes seven common keys with defaults before any subclass constructor body runs.
 * Subclasses then add their own keys, and callers may override the common ones through the public
 * setters. Each getter reads its key back and throws JSONException if the key is missing or cannot
 * be coerced.
 */
package com.belletix.unity.config;

import org.json.JSONException;
import org.json.JSONObject;

/*
        Super class used to initialise configuration objects.
 */
public abstract class UnityConfigObject extends JSONObject {
    public static final String SCENE_TYPE = "sceneType";
    public static final String UI_VISIBLE = "UIVisibile";
    public static final String INSTRUCTION_VISIBLE = "instructionVisible";
    public static final String IS_AR = "isAR";
    public static final String SKILL_LEVEL = "skillLevel";
    public static final String TIMER = "timer";
    public static final String IS_SOUND_ENABLED = "isSoundEnabled";
    public static final String IS_CHRISTMAS = "isChristmas";

    public static final boolean DEFAULT_UI_VISIBLE = true;
    public static final boolean DEFAULT_INSTRUCTION_VISIBLE = true;
    public static final boolean DEFAULT_IS_AR = false;
    public static final int DEFAULT_SKILL_LEVEL = 0;
    public static final int DEFAULT_TIMER = 180;
    public static final boolean DEFAULT_IS_SOUND_ENABLED = true;
    public static final boolean DEFAULT_IS_CHRISTMAS = false;

    public UnityConfigObject(String sceneType) throws JSONException{
        initialiseBaseValues(sceneType);
    }

    /**
     * Each setter puts one distinct key, so after this call the object holds exactly eight keys:
     * sceneType plus the seven defaults.
     */
    private void initialiseBaseValues(String sceneType) throws JSONException {
        setSceneType(sceneType);
        setUIVisible(DEFAULT_UI_VISIBLE);
        setInstructionVisible(DEFAULT_INSTRUCTION_VISIBLE);
        setIsAR(DEFAULT_IS_AR);
        setSkillLevel(DEFAULT_SKILL_LEVEL);
        setTimer(DEFAULT_TIMER);
        setIsSoundEnabled(DEFAULT_IS_SOUND_ENABLED);
        setIsChristmas(DEFAULT_IS_CHRISTMAS);
    }

    /**
     * Private, so the scene type can be set only through the constructor argument or JSONObject's
     * own put.
     */
    private void setSceneType(String sceneType) throws JSONException {
        put(SCENE_TYPE, sceneType);
    }

    public String getSceneType() throws JSONException {
        return getString(SCENE_TYPE);
    }

    public void setUIVisible(boolean uiVisible) throws JSONException {
        put(UI_VISIBLE, uiVisible);
    }

    /**
     * getBoolean also coerces the strings "true" and "false", ignoring case.
     */
    public boolean getUIVisible() throws JSONException {
        return getBoolean(UI_VISIBLE);
    }

    public void setInstructionVisible(boolean instructionVisible) throws JSONException {
        put(INSTRUCTION_VISIBLE, instructionVisible);
    }

    public boolean getInstructionVisible() throws JSONException {
        return getBoolean(INSTRUCTION_VISIBLE);
    }

    public void setIsAR(boolean isAR) throws JSONException {
        put(IS_AR, isAR);
    }

    public boolean getIsAR() throws JSONException {
        return getBoolean(IS_AR);
    }

    public void setSkillLevel(int skillLevel) throws JSONException {
        put(SKILL_LEVEL, skillLevel);
    }

    /**
     * getInt coerces stored numbers and numeric strings; a fractional value is truncated, so 2.7
     * becomes 2.
     */
    public int getSkillLevel() throws JSONException {
        return getInt(SKILL_LEVEL);
    }

    public void setTimer(int time) throws JSONException {
        put(TIMER, time);
    }

    public int getTimer() throws JSONException {
        return getInt(TIMER);
    }

    public void setIsSoundEnabled(boolean isSoundEnabled) throws JSONException {
        put(IS_SOUND_ENABLED, isSoundEnabled);
    }

    public boolean getIsSoundEnabled() throws JSONException {
        return getBoolean(IS_SOUND_ENABLED);
    }

    public void setIsChristmas(boolean isChristmas) throws JSONException {
        put(IS_CHRISTMAS, isChristmas);
    }

    public boolean getIsChristmas() throws JSONException {
        return getBoolean(IS_CHRISTMAS);
    }
}
