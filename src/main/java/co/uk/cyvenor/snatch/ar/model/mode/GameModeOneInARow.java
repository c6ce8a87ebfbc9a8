package co.uk.cyvenor.snatch.ar.model.mode;

/**
 * Rules of the basic mode: one parcel appears beside the player's view; keeping it inside the
 * centre target for a moment catches it, and one catch wins.
 */
public class GameModeOneInARow {

    /**
     * GameEngine stops once this many catches are made; with 1, the first catch ends the game.
     */
    private static final int CATCHES_TO_WIN = 1;
    private static final long HOLD_TIME_MS = 1000;
    /**
     * The spawn offset is drawn uniformly between these, on either side: 25 to 50 degrees left or
     * right.
     */
    private static final float MIN_SPAWN_ANGLE_DEG = 25;
    private static final float MAX_SPAWN_ANGLE_DEG = 50;
    /**
     * The pitch offset falls anywhere from -10 to +10 degrees.
     */
    private static final float MAX_SPAWN_PITCH_DEG = 10;

    public int getCatchesToWin() {
        return CATCHES_TO_WIN;
    }

    /**
     * How long the parcel must stay in the target, without leaving it, to be caught.
     */
    public long getHoldTimeMillis() {
        return HOLD_TIME_MS;
    }

    /**
     * A parcel appears this far to the left or right of where the player looks.
     */
    public float getMinSpawnAngle() {
        return MIN_SPAWN_ANGLE_DEG;
    }

    public float getMaxSpawnAngle() {
        return MAX_SPAWN_ANGLE_DEG;
    }

    /**
     * ...and up to this far above or below it.
     */
    public float getMaxSpawnPitch() {
        return MAX_SPAWN_PITCH_DEG;
    }
}
