/*
 * Plays one sub-level. It builds a GameBoard for the given top and sub level, plus buttons and a
 * level label on a stage. Input runs through a multiplexer of the stage, a gesture detector and
 * this screen. The state field drives dialogs: render moves RUN to SUCCEED when the board reports
 * success, showPause moves to PAUSE, and setInputProcessor returns to RUN. restart, hint, run and
 * upgrade therefore all resume play through setInputProcessor. upgrade advances to the next level
 * in place by rebuilding the stage, and after the last level it switches to LevelScreen.
 */
package com.minelix.game.oneline.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.minelix.game.oneline.MainGame;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.GameStateEnum;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.basic.GestureScreen;
import com.minelix.game.oneline.screen.dialog.PauseDialog;
import com.minelix.game.oneline.screen.dialog.SuccessDialog;
import com.minelix.game.oneline.screen.stage.AdsConfirmStage;
import com.minelix.game.oneline.sprite.game.GameBoard;
import com.minelix.game.oneline.sprite.game.GameButtons;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.GameConstants;
import com.minelix.game.oneline.util.MapUtil;

public class GamePlayScreen extends GestureScreen {

    //game
    int topLevel;
    int subLevel;

    GameStateEnum state;

    TextureRegion bg;

    GameBoard board;
    GameButtons gameButtons;
    public MainGame game;

    Label tipLabel;

    PauseDialog pauseDialog;
    SuccessDialog successDialog;

    private AdsConfirmStage adsConfirmStage;

    public GamePlayScreen(MainGame game, int topLevel, int subLevel) {
        this.game = game;

        this.topLevel = topLevel;
        this.subLevel = subLevel;

        // Play starts in RUN, which lets render show the success dialog the first time the board
        // succeeds.
        state = GameStateEnum.RUN;
        batch = new SpriteBatch();

        ScreenViewport viewport = new ScreenViewport();
        viewport.update((int) AssetsConstants.width, (int) AssetsConstants.height, false);

        stage = new Stage(viewport);

        inputMult = new InputMultiplexer();
        inputMult.addProcessor(stage);
        // Order sets priority: stage actors first, then gestures, then this screen's key handling.
        inputMult.addProcessor(new GestureDetector(this));
        inputMult.addProcessor(this);
        Gdx.input.setInputProcessor(inputMult);

        // The background region is shared from Assets, so dispose does not release it.
        this.bg = Assets.getInstance().bg;

        board = new GameBoard(topLevel, subLevel);
        stage.addActor(board);

        // The buttons are placed relative to the board's Y, so the board has to exist first.
        gameButtons = new GameButtons(this, board.getY());
        stage.addActor(gameButtons);

        tipLabel = new Label("Level-" + topLevel + "-" + subLevel, Assets.getInstance().blackInfoStyle);
        // The label is centered horizontally using its own width.
        tipLabel.setX((AssetsConstants.width - tipLabel.getWidth()) / 2);
        tipLabel.setY(AssetsConstants.GameInfo.gameTipY);
        stage.addActor(tipLabel);

        Gdx.input.setCatchBackKey(true);

        adsConfirmStage = new AdsConfirmStage(game, this, new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        adsConfirmStage.setVisible(false);
    }

    /**
     * Moves to the next sub-level and rolls over to the next top level. For example, with 20
     * sub-levels in top level 1, sub 20 becomes 21, which exceeds 20 and so becomes top 2, sub 1.
     * Going past maxTopLevel disposes this screen and returns at once, before the disposed stage
     * is touched.
     */
    public void upgrade() {
        subLevel++;

        if (subLevel > GameConstants.levelSize.get(topLevel)) {
            topLevel++;
            subLevel = 1;
        }

        if (topLevel > GameConstants.maxTopLevel) {
            this.dispose();
            game.setScreen(new LevelScreen(game));
            return;
        }

        tipLabel.setText("Level-" + topLevel + "-" + subLevel);

        // clear drops every actor, including the old board. The buttons and label are re-added and
        // reused, and only the board is rebuilt.
        stage.clear();

        stage.addActor(gameButtons);
        stage.addActor(tipLabel);

        board = new GameBoard(topLevel, subLevel);

        stage.addActor(board);

        // The buttons follow the new board's vertical position.
        gameButtons.updateMaxBtnY(board.getY());

        // This resets the state from SUCCEED to RUN, so success detection fires again for the new
        // board.
        setInputProcessor();
    }

    public void restart() {
        board.refresh();
        setInputProcessor();
    }

    public void hint() {
        // The coin count before spending is reported as "origin" in the hint event.
        int hintNumBefore = Assets.getInstance().getTipCoins();
        // A hint is spent only with at least one coin. At zero the board is untouched and
        // HINT_MISS is published instead.
        if (hintNumBefore > 0) {
            Assets.getInstance().updateTipCoin(-1);
            board.hint();
            setInputProcessor();
            //提示使用
            game.publish(this, EventEnum.HINT_ENOUGH, MapUtil.newMap("origin", hintNumBefore), null);
        } else {
            //提示次数不足
            game.publish(this, EventEnum.HINT_MISS);
        }
    }

    public void run() {
        this.setInputProcessor();
    }

    public void setAdsConfirmStageShow(boolean show) {
        adsConfirmStage.setVisible(show);

        // Showing the ads stage gives it sole input; hiding it resumes play and also sets the
        // state to RUN.
        if (adsConfirmStage.isVisible()) Gdx.input.setInputProcessor(adsConfirmStage);
        else this.setInputProcessor();
    }

    public void updateTipText() {
        gameButtons.updateTipText();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(bg, 0, 0, AssetsConstants.width, AssetsConstants.height);
        board.draw(batch);
        batch.end();

        stage.act(delta);
        stage.draw();

        //指定广告展示dialog
        adsConfirmStage.autoDraw();

        // The success dialog is created once and reused. On the first frame of success, while
        // still RUN, it is shown and the state becomes SUCCEED; later frames only draw it.
        if (board.succeed) {
            if (successDialog == null) {
                successDialog = new SuccessDialog();
            }
            if (state == GameStateEnum.RUN) {
                state = GameStateEnum.SUCCEED;
                successDialog.show(this, topLevel, subLevel);
            } else if (state == GameStateEnum.SUCCEED) {
                successDialog.draw(batch);
            }
        } else {
            // pauseDialog is not null here, because showPause creates it before setting PAUSE.
            if (state == GameStateEnum.PAUSE) {
                pauseDialog.draw(batch);
            }
        }
    }

    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        // Dialog fields are nulled after disposal so a later call does not release them twice.
        if (pauseDialog != null) {
            pauseDialog.dispose();
            pauseDialog = null;
        }
        if (successDialog != null) {
            successDialog.dispose();
            successDialog = null;
        }

        if (adsConfirmStage != null) {
            adsConfirmStage.dispose();
        }
    }

    @Override
    public void setInputProcessor() {
        // Every resume path goes through here, so regaining input always means RUN.
        this.state = GameStateEnum.RUN;
        Gdx.input.setInputProcessor(this.inputMult);
    }

    public void showPause() {
        if (pauseDialog == null) {
            pauseDialog = new PauseDialog();
        }

        pauseDialog.show(this);

        this.state = GameStateEnum.PAUSE;
    }

    @Override
    public boolean keyUp(int keycode) {
        MusicManager.manager.playSound(SoundEnum.BTN);

        // Back in RUN opens the pause dialog, in PAUSE resumes play, and in SUCCEED leaves for the
        // level screen after disposing this one. Every back press is reported as handled.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.A) {
            if (this.state == GameStateEnum.RUN) {
                // The event is published with game as its source, unlike the hint events, which
                // pass this screen.
                game.publish(game, EventEnum.BACK_MENU);

                this.showPause();
            } else if (this.state == GameStateEnum.PAUSE) {
                this.setInputProcessor();
            } else if (this.state == GameStateEnum.SUCCEED) {
                game.publish(game, EventEnum.BACK_MENU);

                this.dispose();
                game.setScreen(new LevelScreen(game));
            }
            return true;
        }

        return false;
    }
}
