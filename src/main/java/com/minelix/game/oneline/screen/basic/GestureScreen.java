/*
 * Gives screens a base that is both an input adapter (through MyScreen) and a libGDX gesture
 * listener, with batch, stage and multiplexer fields for subclasses. Every gesture callback here
 * returns false, which means not handled, so a GestureDetector placed in a multiplexer lets the
 * event fall through to the next processor. A subclass overrides only the gestures it uses.
 */
package com.minelix.game.oneline.screen.basic;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A screen that also listens to gestures; no gesture is handled here, so each one passes on.
 */
public abstract class GestureScreen extends MyScreen implements GestureDetector.GestureListener {
    protected SpriteBatch batch;
    protected Stage stage;
    /**
     * None of these three fields is created here; a subclass must assign them before it uses them.
     */
    protected InputMultiplexer inputMult;

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    /**
     * Returns nothing, so unlike the other callbacks it cannot report handling; the detector calls
     * it when a pinch ends.
     */
    @Override
    public void pinchStop() {
    }
}
