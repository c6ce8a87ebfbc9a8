/*
 * Builds the JSON configuration for the drones scene. The base class writes sceneType and the
 * common keys, then the constructor adds six drone keys, each set to its default. The drone
 * setters are private, so after construction these keys change only through JSONObject's own put.
 * The public getters read them back and throw JSONException if a key is missing or cannot be
 * coerced.
 */
package com.belletix.unity.config;

import org.json.JSONException;

public class DroneConfig extends UnityConfigObject {

    public static final String DRONE_COUNT = "DroneCount";
    public static final String MOVEMENT_SPEED = "movementSpeed";
    public static final String MOVEMENT_EXTENT = "movementExtent";
    public static final String MOVEMENT_FREQUENCY = "movementFrequency";
    public static final String TRAJECTORY_VISIBLE = "trajectoryVisible";
    public static final String MAX_PROJECTILES = "maxProjectiles";

    public static final int DEFAULT_DRONE_COUNT = 3;
    public static final float DEFAULT_MOVEMENT_SPEED = 1.0f;
    public static final float DEFAULT_MOVEMENT_EXTENT = 1.0f;
    public static final float DEFAULT_MOVEMENT_FREQUENCY = 0.5f;
    public static final boolean DEFAULT_TRAJECTORY_VISIBLE = true;
    public static final int DEFAULT_MAX_PROJECTILES = 10000;

    public DroneConfig() throws JSONException {
        // ARType.DRONES.toString() returns the number, so sceneType is stored as the text "0", not
        // "Drones".
        super(ARType.DRONES.toString());
        initialiseConfig(
                DEFAULT_DRONE_COUNT,
                DEFAULT_MOVEMENT_SPEED,
                DEFAULT_MOVEMENT_EXTENT,
                DEFAULT_MOVEMENT_FREQUENCY,
                DEFAULT_TRAJECTORY_VISIBLE,
                DEFAULT_MAX_PROJECTILES);
    }

    /**
     * Each setter is a put, so calling this again would replace the six values rather than add
     * entries.
     */
    private void initialiseConfig(int droneCount,
                                  float movementSpeed,
                                  float movementExtent,
                                  float movementFrequency,
                                  boolean trajectoryVisible,
                                  int maxProjectiles) throws JSONException {
        setDroneCount(droneCount);
        setMovementSpeed(movementSpeed);
        setMovementExtent(movementExtent);
        setMovementFrequency(movementFrequency);
        setTrajectoryVisible(trajectoryVisible);
        setMaxProjectiles(maxProjectiles);
    }

    private void setDroneCount(int droneCount) throws JSONException {
        put(DRONE_COUNT, droneCount);
    }
    public int getDroneCount() throws JSONException {
        return getInt(DRONE_COUNT);
    }


    private void setMovementSpeed(float movementSpeed) throws JSONException {
        put(MOVEMENT_SPEED, movementSpeed);
    }
    public float getMovementSpeed() throws JSONException {
        // put widens the float to a double, and the result of getDouble is cast back. A value such
        // as 0.1f therefore returns as 0.1f, even though the stored double is 0.10000000149011612.
        return (float)getDouble(MOVEMENT_SPEED);
    }

    private void setMovementExtent(float movementExntent) throws JSONException {
        put(MOVEMENT_EXTENT, movementExntent);
    }
    public float getMovementExtent() throws JSONException {
        return (float)getDouble(MOVEMENT_EXTENT);
    }

    private void setMovementFrequency(float movementFrequency) throws JSONException {
        put(MOVEMENT_FREQUENCY, movementFrequency);
    }
    public float getMovementFrequency() throws JSONException {
        return (float)getDouble(MOVEMENT_FREQUENCY);
    }

    private void setTrajectoryVisible(boolean trajectoryVisible) throws JSONException {
        put(TRAJECTORY_VISIBLE, trajectoryVisible);
    }
    /**
     * getBoolean also accepts the strings "true" and "false" if text was stored under this key.
     */
    public boolean getTrajectoryVisible() throws JSONException {
        return getBoolean(TRAJECTORY_VISIBLE);
    }

    private void setMaxProjectiles(int maxProjectiles) throws JSONException {
        put(MAX_PROJECTILES, maxProjectiles);
    }
    public int getMaxProjectiles() throws JSONException {
        return getInt(MAX_PROJECTILES);
    }
}
