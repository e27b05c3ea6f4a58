package com.minelix.game.oneline.screen.basic;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

/**
 * A screen that also takes the keys its multiplexer hands on; setInputProcessor gives input back
 * to the screen after a dialog has held it.
 */
public abstract class MyScreen extends InputAdapter implements Screen {

    public abstract void setInputProcessor();

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
