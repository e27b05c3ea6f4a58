/*
 * Draws the pause overlay over a GamePlayScreen: a background panel and a stack of a music toggle,
 * a Menu button and a Continue button. The constructor builds the stage and buttons once. show
 * must then bind the play screen and take over input, because the button callbacks act on that
 * screen. draw paints the panel and then the stage, and runs once per call, so it has to be called
 * each frame while paused.
 */
package com.minelix.game.oneline.screen.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.screen.GameMenuScreen;
import com.minelix.game.oneline.screen.GamePlayScreen;
import com.minelix.game.oneline.screen.basic.MyDialog;
import com.minelix.game.oneline.sprite.basic.SimpleTextButton;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

/**
 * 游戏暂停
 */
public class PauseDialog extends MyDialog {
    /**
     * Set by show and null until then; the Menu and Continue callbacks use it.
     */
    private GamePlayScreen game;
    //声音
    private Image sound;
    //主菜单
    private SimpleTextButton main;
    //继续
    private SimpleTextButton run;

    public PauseDialog() {
        stage = new Stage();
        super.inputMult = new InputMultiplexer();

        //声音
        sound = new Image(Assets.getInstance().isMusic ?
                Assets.getInstance().menuMusicOn : Assets.getInstance().menuMusicOff);
        sound.setWidth(AssetsConstants.gamePauseBtnW);
        sound.setHeight(AssetsConstants.gamePauseBtnH);
        sound.setX(AssetsConstants.gamePauseBtnX);
        // Buttons stack upward from here, each one sitting one button height plus gamePauseBtnPad
        // above the one below.
        sound.setY(AssetsConstants.gamePauseY + AssetsConstants.gamePauseBtnOffsetY);
        sound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Picks the icon and the music call from the current isMusic flag; this listener
                // does not change the flag itself.
                if (Assets.getInstance().isMusic) {
                    sound.setDrawable(Assets.getInstance().menuMusicOff);
                    MusicManager.manager.stopMusic();
                } else {
                    sound.setDrawable(Assets.getInstance().menuMusicOn);
                    MusicManager.manager.startMusic();
                }
            }
        });

        //主菜单
        main = new SimpleTextButton("Menu", Assets.getInstance().dialogBtnBg);
        main.setWidth(AssetsConstants.gamePauseBtnW);
        main.setHeight(AssetsConstants.gamePauseBtnH);
        main.setX(AssetsConstants.gamePauseBtnX);
        main.setY(sound.getY() + sound.getHeight() + AssetsConstants.gamePauseBtnPad);
        main.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Frees the play screen before a new main menu screen replaces it, reaching the
                // game through the screen's public game field.
                game.dispose();
                game.game.setScreen(new GameMenuScreen(game.game));
            }
        });

        //继续
        run = new SimpleTextButton("Continue", Assets.getInstance().dialogBtnBg);
        run.setWidth(AssetsConstants.gamePauseBtnW);
        run.setHeight(AssetsConstants.gamePauseBtnH);
        run.setX(AssetsConstants.gamePauseBtnX);
        run.setY(main.getY() + main.getHeight() + AssetsConstants.gamePauseBtnPad);
        run.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Resuming is left to the play screen's run method.
                game.run();
            }
        });

        super.stage.addActor(main);
        super.stage.addActor(sound);
        super.stage.addActor(run);
    }

    public void show(GamePlayScreen game) {
        this.game = game;
        // Clearing first keeps repeated show calls from stacking processors. The stage comes
        // before the play screen so dialog buttons take touches first.
        super.inputMult.clear();
        super.inputMult.addProcessor(super.stage);
        super.inputMult.addProcessor(game);
        Gdx.input.setInputProcessor(super.inputMult);
    }

    public void draw(Batch batch) {
        batch.begin();
        batch.draw(Assets.getInstance().pauseBg, AssetsConstants.gameResultX, AssetsConstants.gameResultY,
                AssetsConstants.gameResultW, AssetsConstants.gameResultH);
        batch.end();
        super.stage.draw();
        // act() with no argument advances actions by the frame's delta time, which libGDX caps at
        // 1/30 second.
        super.stage.act();
    }

}
