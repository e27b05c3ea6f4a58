/*
 * Shows a modal prompt over the gameplay screen that offers tip coins for watching a video. A
 * stretched black image at 60% opacity dims everything behind a centred DialogGroup. OK publishes
 * a HINT_ADD_BY_VIDEO event carrying the current tip coin count. Only when that event's callback
 * runs does the screen refresh its tip text and hide this stage. Cancel, the Back key and the A
 * key all hide the stage through the same GamePlayScreen flag, and none of them publishes an
 * event.
 */
package com.minelix.game.oneline.screen.stage;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.oneline.MainGame;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.EventListener;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.GamePlayScreen;
import com.minelix.game.oneline.sprite.basic.DialogGroup;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.MapUtil;

public class AdsConfirmStage extends BaseStage {
    /**
     * An alpha of 0.6 dims the gameplay underneath while still letting it show through.
     */
    private final Color bgColor = new Color(0, 0, 0, 0.6f);

    private Image bgImage;

    private DialogGroup dialogGroup;

    private GamePlayScreen gamePlayScreen;

    public AdsConfirmStage(MainGame game, GamePlayScreen gamePlayScreen, Viewport viewport) {
        super(game, viewport);
        this.gamePlayScreen = gamePlayScreen;
        init();
    }

    private void init() {
        bgImage = new Image(Assets.getInstance().bg);
        bgImage.setColor(bgColor);
        bgImage.setOrigin(0, 0);
        // With the origin at the bottom-left corner, the scaled image grows up and right from
        // (0,0) and covers the stage exactly; a 32x32 texture on a 480x800 stage scales by 15 and
        // 25.
        bgImage.setScale(getWidth()/bgImage.getWidth(), getHeight()/bgImage.getHeight());
        addActor(bgImage);
        dialogGroup = new DialogGroup("watch a video ads to\n get tip coins");
        // Centres the dialog: on a 480-wide stage, a 400-wide dialog lands at x = 240 - 200 = 40.
        dialogGroup.setPosition(getWidth() / 2 - dialogGroup.getWidth() / 2, getHeight() / 2 - dialogGroup.getHeight() / 2);
        dialogGroup.getOkButton().addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The "origin" entry is the coin count read at click time, before any reward is
                // given. The stage stays visible until the publisher invokes this callback, and
                // the button sound plays only from the callback.
                gamePlayScreen.game.publish(this, EventEnum.HINT_ADD_BY_VIDEO, MapUtil.newMap("origin", Assets.getInstance().getTipCoins()), new EventListener.Callback() {
                    @Override
                    public void callback(Object o) {
                        gamePlayScreen.updateTipText();
                        gamePlayScreen.setAdsConfirmStageShow(false);
                        MusicManager.manager.playSound(SoundEnum.BTN);
                    }
                });
            }
        });
        dialogGroup.getCancelButton().addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gamePlayScreen.setAdsConfirmStageShow(false);
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        addActor(dialogGroup);
        addListener(new InputListenerImpl());
    }

    private class InputListenerImpl extends InputListener {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            // Back and A close the dialog without a sound and report the key as handled. Every
            // other key falls through to InputListener's default, which returns false.
            switch (keycode){
                case Input.Keys.BACK:
                case Input.Keys.A:{
                    gamePlayScreen.setAdsConfirmStageShow(false);
                    return true;
                }
            }
            return super.keyUp(event, keycode);
        }
    }
}
