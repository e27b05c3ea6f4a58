/*
 * Keeps the platform listener that the launcher passes in, shows the main menu when the game is
 * created, and sends every publish call straight to that listener. Screens can therefore ask for
 * platform work, such as posting a pass, granting a video reward or exiting, without knowing which
 * launcher runs them. On dispose, Game's own dispose hides the current screen first, then the
 * music manager and the shared assets are released.
 */
package com.minelix.game.oneline;

import com.badlogic.gdx.Game;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.EventListener;
import com.minelix.game.oneline.screen.GameMenuScreen;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

import java.util.Map;

/**
 * Opens the main menu and hands every published event to the launcher's listener.
 */
public class MainGame extends Game {
    private final EventListener listener;

    public MainGame(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void create() {
        setScreen(new GameMenuScreen(this));
    }

    public void publish(Object source, EventEnum eventEnum) {
        publish(source, eventEnum, null, null);
    }

    /**
     * Calls the listener on the caller's thread and returns at once; the two-argument form passes
     * null for both val and callback.
     */
    public void publish(Object source, EventEnum eventEnum, Map<String, ?> val, EventListener.Callback callback) {
        listener.onEvent(source, eventEnum, val, callback);
    }

    /**
     * Both world sizes are fixed constants, the same whatever the window size.
     */
    public float getWorldWidth() {
        return AssetsConstants.width;
    }

    public float getWorldHeight() {
        return AssetsConstants.height;
    }

    @Override
    public void dispose() {
        super.dispose();
        MusicManager.manager.dispose();
        Assets.getInstance().dispose();
    }
}
