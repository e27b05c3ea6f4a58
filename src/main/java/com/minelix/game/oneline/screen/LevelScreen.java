/*
 * Shows the level-selection screen: a background, a back button to the main menu, a star tally of
 * passed levels out of the total, and a scrollable LevelMenu. The constructor builds the stage and
 * routes input through a multiplexer, stage first and then this screen, so actors get touches
 * before keyUp sees keys. Pan gestures move the menu directly and record the last vertical delta
 * in ScrollInfo. After the pan stops, render keeps feeding a shrinking delta to the menu each
 * frame, so scrolling coasts to a halt.
 */
package com.minelix.game.oneline.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.minelix.game.oneline.MainGame;
import com.minelix.game.oneline.data.GameState;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.basic.MyScreen;
import com.minelix.game.oneline.sprite.level.BasicLevelStar;
import com.minelix.game.oneline.sprite.level.LevelMenu;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.GameConstants;

/**
 * 选关界面
 */
public class LevelScreen extends MyScreen {
    public MainGame game;
    /**
     * Shared between the pan listener, which writes it, and render, which reads and decays it.
     */
    ScrollInfo scrollInfo;
    SpriteBatch batch;
    Stage stage;
    InputMultiplexer inputMult;
    //背景
    TextureRegion bg;

    //返回主界面按钮
    Image back;
    //等级菜单
    LevelMenu levelMenu;

    public LevelScreen(MainGame game) {
        this.game = game;
        this.scrollInfo = new ScrollInfo();
        this.batch = new SpriteBatch();
        ScreenViewport viewport = new ScreenViewport();
        // The viewport is sized to the fixed design width and height rather than the window; false
        // leaves the camera uncentred.
        viewport.update((int) AssetsConstants.width, (int) AssetsConstants.height, false);
        stage = new Stage(viewport);
        inputMult = new InputMultiplexer();
        inputMult.addProcessor(stage);
        // Added after the stage so only events the stage's actors leave unhandled reach this
        // screen's keyUp.
        inputMult.addProcessor(this);
        Gdx.input.setInputProcessor(inputMult);
        // Lets the Android back key reach keyUp instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        bg = Assets.getInstance().bg;
        //back
        back = new Image(Assets.getInstance().gameBack);
        back.setBounds(AssetsConstants.menuBackBtnX, AssetsConstants.menuBackBtnY, AssetsConstants.menuBackBtnW,
                AssetsConstants.menuBackBtnH);
        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This screen is discarded: its stage and batch are freed before a fresh menu
                // screen replaces it.
                dispose();
                game.setScreen(new GameMenuScreen(game));
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        stage.addActor(back);

        //star
        BasicLevelStar star = new BasicLevelStar(GameState.getInstance().getPassedLevels(), GameConstants.totalLevels,
                AssetsConstants.LevelInfo.STAR_TIP_X, AssetsConstants.LevelInfo.STAR_TIP_Y);
        stage.addActor(star);

        //level menu
        levelMenu = new LevelMenu(this, AssetsConstants.levelMenuH - AssetsConstants.levelBgH - 10);
        ScrollPane pane = new ScrollPane(levelMenu);
        pane.setBounds(0, 0, AssetsConstants.width, AssetsConstants.levelMenuH);
        pane.addListener(new ActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // The drag moves the menu immediately, and the delta is kept so render can
                // continue the motion with it after release.
                levelMenu.updateOffsetY(deltaY);
                scrollInfo.lastDeltaY = deltaY;
                // Pauses the coasting while the finger is down, so render does not add decay steps
                // on top of live dragging.
                scrollInfo.stopState = false;
                System.out.println("pan: x=" + x + " y=" + y + " deltaX=" + deltaX + " deltaY=" + deltaY);
            }

            @Override
            public void panStop(InputEvent event, float x, float y, int pointer, int button) {
                super.panStop(event, x, y, pointer, button);
                System.out.println("endScroll: x=" + x + " y=" + y + " button=" + button);
                // Hands the remaining motion to render's decay loop.
                scrollInfo.stopState = true;
            }

            @Override
            public void fling(InputEvent event, float x, float y, int button) {
                super.fling(event, x, y, button);
                System.out.println("fling: x=" + x + " y=" + y + " button=" + button);
            }
        });
        stage.addActor(pane);
    }


    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(bg, 0, 0, AssetsConstants.width, AssetsConstants.height);
        batch.end();
        // 移动速度减少直至最终停止
        if (scrollInfo.stopState && Math.abs(scrollInfo.lastDeltaY) > 0.5) {
            // Each frame moves the stored delta one SCROLL_STEP toward zero and applies it,
            // clamped at zero so an overshoot never reverses direction. With a step of 1 and a
            // last delta of 3, the menu moves by 2, then 1, then 0, and the loop ends once the
            // magnitude is no more than 0.5. From 0.7 the delta becomes -0.3, the menu gets 0, and
            // the loop stops.
            if (scrollInfo.lastDeltaY > 0) {
                scrollInfo.lastDeltaY -= GameConstants.SCROLL_STEP;
                float nowY = Math.max(scrollInfo.lastDeltaY, 0f);
                levelMenu.updateOffsetY(nowY);
            } else if (scrollInfo.lastDeltaY < 0) {
                scrollInfo.lastDeltaY += GameConstants.SCROLL_STEP;
                float nowY = Math.min(scrollInfo.lastDeltaY, 0f);
                levelMenu.updateOffsetY(nowY);
            }
        }

        // Actors are drawn after the background batch so they appear on top of it.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
    }

    @Override
    public void setInputProcessor() {
        // Re-registers this screen's multiplexer as the global input processor.
        Gdx.input.setInputProcessor(inputMult);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Plays the button sound on every key release, even for keys that are not handled.
        MusicManager.manager.playSound(SoundEnum.BTN);
        // BACK and A both return to the main menu; true marks the key consumed, and false lets it
        // pass on.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.A) {
            dispose();
            game.setScreen(new GameMenuScreen(game));
            game.publish(this, EventEnum.BACK_MENU);
            return true;
        }
        return false;
    }


    /**
     * Scroll inertia state. lastDeltaY is the latest pan delta or its decayed remainder. stopState
     * starts true with a zero delta, so render does nothing until a pan has happened.
     */
    public static class ScrollInfo {
        float lastDeltaY;
        boolean stopState;

        public ScrollInfo() {
            this.lastDeltaY = 0;
            this.stopState = true;
        }
    }
}
