package com.minelix.game.oneline.model;

import java.util.Map;

/**
 * Receives every event that MainGame.publish sends; each launcher implements it for its platform.
 */
public interface EventListener {
    void onEvent(Object source, EventEnum eventEnum, Map<String, ?> val, Callback callback);

    interface Callback {
        void callback(Object o);
    }
}
