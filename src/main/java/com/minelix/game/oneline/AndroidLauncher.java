package com.minelix.game.oneline;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.minelix.game.oneline.helper.DevHelper;
import com.minelix.game.oneline.helper.EventHelper;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.EventListener;
import com.minelix.game.oneline.util.Assets;

import java.util.Map;

/**
 * The phone start. Passed levels go to the events server; no ad SDK is part of this project: the
 * rewarded video is a stand-in that gives the tip coins at once.
 */
public class AndroidLauncher extends AndroidApplication implements EventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevHelper.getOrInitUuid(this, getSharedPreferences("dev", MODE_PRIVATE));
        initialize(new MainGame(this), new AndroidApplicationConfiguration());
    }

    @Override
    public void onEvent(Object source, EventEnum eventEnum, Map<String, ?> val, Callback callback) {
        switch (eventEnum) {
            case LEVEL_PASSED:
                EventHelper.postEvent(EventHelper.EVENT_LEVEL_SUCCESS, val);
                break;
            case VIDEO_BTN:
            case HINT_ADD_BY_VIDEO:
                // Rewarded-video stand-in: as many coins as a new player starts with.
                Assets.getInstance().updateTipCoin(3);
                callback.callback(null);
                break;
            case EXIST:
                Gdx.app.exit();
                break;
            default:
                break;
        }
    }
}
