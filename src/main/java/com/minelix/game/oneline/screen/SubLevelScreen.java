/*
 * Shows the sub-level selection for one level: a background, a back button to the level-selection
 * screen, a star tally of that level's passed sub-levels out of its size in
 * GameConstants.levelSize, and a scrollable SubLevelMenu. Input runs through a multiplexer with
 * the stage ahead of this screen, so buttons take touches and keyUp handles keys. Pan deltas are
 * applied straight to the menu with no coasting after release, so scrolling stops when the finger
 * lifts.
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
import com.minelix.game.oneline.sprite.sublevel.SubLevelMenu;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.GameConstants;

/**
 * 选关界面
 */
public class SubLevelScreen extends MyScreen {
    public MainGame game;
    SpriteBatch batch;
    Stage stage;
    InputMultiplexer inputMult;
    //背景
    TextureRegion bg;

    //返回选关界面按钮
    Image back;
    //副级菜单
    SubLevelMenu levelMenu;

    /**
     * level selects which levelSize entry and which passed count the star tally uses, and is also
     * passed to SubLevelMenu.
     */
    public SubLevelScreen(MainGame game, int level) {
        this.game = game;
        this.batch = new SpriteBatch();
        ScreenViewport viewport = new ScreenViewport();
        viewport.update((int) AssetsConstants.width, (int) AssetsConstants.height, false);
        stage = new Stage(viewport);
        inputMult = new InputMultiplexer();
        inputMult.addProcessor(stage);
        inputMult.addProcessor(this);
        // Replaces whatever input processor was active, so the previous screen stops receiving
        // input once this one is built.
        Gdx.input.setInputProcessor(inputMult);
        Gdx.input.setCatchBackKey(true);

        bg = Assets.getInstance().bg;
        //back
        back = new Image(Assets.getInstance().gameBack);
        back.setBounds(AssetsConstants.menuBackBtnX, AssetsConstants.menuBackBtnY, AssetsConstants.menuBackBtnW,
                AssetsConstants.menuBackBtnH);
        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Frees this screen's stage and batch, then builds a new LevelScreen rather than
                // returning to an earlier instance.
                dispose();
                game.setScreen(new LevelScreen(game));
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        stage.addActor(back);

        //star
        BasicLevelStar star = new BasicLevelStar(GameState.getInstance().getPassedLevels(level),
                GameConstants.levelSize.get(level),
                AssetsConstants.LevelInfo.STAR_TIP_X, AssetsConstants.LevelInfo.STAR_TIP_Y);
        stage.addActor(star);

        //levels menu
        levelMenu = new SubLevelMenu(this, level);
        ScrollPane pane = new ScrollPane(levelMenu);
        pane.setBounds(0, 0, AssetsConstants.width, AssetsConstants.levelMenuH);
        pane.addListener(new ActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // Moves the menu by the raw drag delta only; unlike LevelScreen, nothing continues
                // the motion after panStop.
                levelMenu.updateOffsetY(deltaY);
            }

            @Override
            public void panStop(InputEvent event, float x, float y, int pointer, int button) {
                super.panStop(event, x, y, pointer, button);
                System.out.println("endScroll: x=" + x + " y=" + y + " button=" + button);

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
        // Clears to white and draws the background over the full design size before the stage, so
        // actors sit on top.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(bg, 0, 0, AssetsConstants.width, AssetsConstants.height);
        batch.end();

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
        // Re-installs the multiplexer built in the constructor.
        Gdx.input.setInputProcessor(inputMult);
    }

    @Override
    public boolean keyUp(int keycode) {
        // The button sound plays for every released key, handled or not.
        MusicManager.manager.playSound(SoundEnum.BTN);
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.A) {
            dispose();
            // BACK and A return to the level-selection screen while publishing BACK_MENU; true
            // marks the key consumed.
            game.setScreen(new LevelScreen(game));
            game.publish(this, EventEnum.BACK_MENU);
            return true;
        }
        return false;
    }

}
