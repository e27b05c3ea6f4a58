/*
 * Menu screen. Constructing it loads assets and audio, starts the background music if enabled and
 * builds a stage of menu buttons over a full-screen background. Input goes through a multiplexer,
 * with the stage first and then this screen for keys. While the ads confirm stage is visible, it
 * alone receives input. Each frame clears to white, draws the background, updates and draws the
 * stage, and then lets the ads stage draw itself. The back key publishes an exit event through
 * MainGame.
 */
package com.minelix.game.oneline.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.minelix.game.oneline.MainGame;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.basic.MyScreen;
import com.minelix.game.oneline.screen.stage.GlobalAdsConfirmStage;
import com.minelix.game.oneline.sprite.gamemenu.GameMenuButtons;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

public class GameMenuScreen extends MyScreen {
    public MainGame game;
    SpriteBatch batch;
    Stage stage;

    Texture bg;

    GameMenuButtons menuButtons;

    InputMultiplexer inputMult;

    private GlobalAdsConfirmStage globalAdsConfirmStage;

    public GameMenuScreen(MainGame game) {
        this.game = game;

        // Resources load first, because playMusic uses the track that loadMusic creates.
        loadResource();

        MusicManager.manager.playMusic();

        batch = new SpriteBatch();

        ScreenViewport viewport = new ScreenViewport();
        // The viewport is sized to the fixed AssetsConstants dimensions, not the device screen.
        viewport.update((int) AssetsConstants.width, (int) AssetsConstants.height, false);

        stage = new Stage(viewport);

        bg = new Texture(Gdx.files.internal("img/bg.png"));

        menuButtons = new GameMenuButtons(stage, this);

        inputMult = new InputMultiplexer();
        inputMult.addProcessor(stage);
        // The stage comes first so buttons take touches; keys it does not handle fall through to
        // keyUp.
        inputMult.addProcessor(this);
        Gdx.input.setInputProcessor(inputMult);

        // Catching the back key sends Android back presses to keyUp rather than the system.
        Gdx.input.setCatchBackKey(true);

        // The ads dialog gets its own stretch viewport at the game's world size and starts hidden.
        globalAdsConfirmStage = new GlobalAdsConfirmStage(game, this, new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        globalAdsConfirmStage.setVisible(false);
    }

    private void loadResource() {
        //资源加载
        Assets.getInstance().init();
        MusicManager.manager.loadMusic();
        MusicManager.manager.loadSound();
        Assets.instance.load();
    }

    public void setGlobalAdsConfirmStageShow(boolean show) {
        globalAdsConfirmStage.setVisible(show);

        // Visibility picks the processor: showing gives the ads stage sole input, hiding restores
        // the multiplexer.
        if (globalAdsConfirmStage.isVisible()) Gdx.input.setInputProcessor(globalAdsConfirmStage);
        else Gdx.input.setInputProcessor(inputMult);
    }

    public void updateTipText() {
        menuButtons.updateTip();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        // The background is stretched to the full AssetsConstants size every frame.
        batch.draw(bg, 0, 0, AssetsConstants.width, AssetsConstants.height);
        batch.end();

        stage.act(delta);
        stage.draw();

        //指定广告展示dialog
        globalAdsConfirmStage.autoDraw();
    }

    @Override
    public void dispose() {
        // Audio belongs to MusicManager and is not released here.
        stage.dispose();
        batch.dispose();
        bg.dispose();

        if (globalAdsConfirmStage != null) {
            globalAdsConfirmStage.dispose();
        }
    }

    @Override
    public void setInputProcessor() {
        Gdx.input.setInputProcessor(this.inputMult);
    }

    @Override
    public boolean keyUp(int keycode) {
        // The click sound plays on every key release, including keys that are then ignored.
        MusicManager.manager.playSound(SoundEnum.BTN);

        // The A key triggers the same exit as BACK.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.A) {
            //退出游戏
            game.publish(this, EventEnum.EXIST);
            return true;
        }

        return false;
    }
}
