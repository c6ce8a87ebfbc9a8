package co.uk.cyvenor.snatch.ar.engine;

import android.content.Context;

import co.uk.cyvenor.snatch.ar.model.mode.GameModeOneInARow;

/**
 * Builds a game engine for a mode; the engine's views are ready to be put in a layout.
 */
public final class GameEngineFactory {

    private GameEngineFactory() {
    }

    /**
     * Lets code outside this package build an engine; the GameEngine constructor is
     * package-private.
     */
    public static GameEngine create(Context context, GameEngine.IGameEngine listener, GameModeOneInARow mode) {
        return new GameEngine(context, listener, mode);
    }
}
