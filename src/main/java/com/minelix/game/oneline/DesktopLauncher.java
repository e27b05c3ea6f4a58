package com.minelix.game.oneline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.EventListener;
import com.minelix.game.oneline.util.Assets;

import java.util.Map;

/**
 * The desktop start: a portrait window running the game. A mouse click is a touch and the A key
 * stands for Android's BACK. No ad SDK is part of this project: the rewarded video is a stand-in
 * that gives the tip coins at once.
 */
public class DesktopLauncher implements EventListener {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("OneLine");
        config.setWindowedMode(540, 800);
        config.setResizable(false);
        new Lwjgl3Application(new MainGame(new DesktopLauncher()), config);
    }

    @Override
    public void onEvent(Object source, EventEnum eventEnum, Map<String, ?> val, Callback callback) {
        switch (eventEnum) {
            case EXIST:
                Gdx.app.exit();
                break;
            case VIDEO_BTN:
            case HINT_ADD_BY_VIDEO:
                // Rewarded-video stand-in: as many coins as a new player starts with.
                Assets.getInstance().updateTipCoin(3);
                callback.callback(null);
                break;
            default:
                break;
        }
    }
}
