/*
 * Base for overlay dialogs, holding the stage, input multiplexer and listener that subclasses set
 * up; dispose frees only the stage.
 */
package com.minelix.game.oneline.screen.basic;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 对话框
 */
public abstract class MyDialog {
    protected Stage stage;
    protected InputMultiplexer inputMult;
    protected EventListener listener;

    public void dispose() {
        this.stage.dispose();
    }
}
