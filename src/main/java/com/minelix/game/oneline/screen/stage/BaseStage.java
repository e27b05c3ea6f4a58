/*
 * Wraps a scene2d Stage in a visible flag, so a screen can call autoDraw every frame and the
 * overlay skips both acting and drawing while hidden. It starts visible.
 */
package com.minelix.game.oneline.screen.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.oneline.MainGame;

/**
 * An overlay stage that acts and draws only while it is visible.
 */
public class BaseStage extends Stage {
    private boolean visible = true;

    public BaseStage(MainGame game, Viewport viewport) {
        super(viewport);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Acts with the frame's delta time, so while hidden its actions pause instead of running on
     * unseen.
     */
    public void autoDraw() {
        if (visible) {
            act(Gdx.graphics.getDeltaTime());
            draw();
        }
    }
}
