/*
 * Offers tip coins for a video from the menu screen as a modal overlay. A black image at 60%
 * opacity, stretched over the whole stage, dims the menu behind a centred DialogGroup. Pressing OK
 * publishes a VIDEO_BTN event with the tip coin count; the menu refreshes its tip text and hides
 * this stage only from that event's callback. Cancel, Back and A each hide the stage through
 * GameMenuScreen's flag without publishing anything.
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
import com.minelix.game.oneline.screen.GameMenuScreen;
import com.minelix.game.oneline.sprite.basic.DialogGroup;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.MapUtil;

public class GlobalAdsConfirmStage extends BaseStage {
    private final Color bgColor = new Color(0, 0, 0, 0.6f);

    private Image bgImage;

    private DialogGroup dialogGroup;

    private GameMenuScreen gameMenuScreen;

    public GlobalAdsConfirmStage(MainGame game, GameMenuScreen gameMenuScreen, Viewport viewport) {
        super(game, viewport);
        this.gameMenuScreen = gameMenuScreen;
        init();
    }

    private void init() {
        bgImage = new Image(Assets.getInstance().bg);
        bgImage.setColor(bgColor);
        bgImage.setOrigin(0, 0);
        // An origin of (0,0) makes scaling grow from the bottom-left corner, so the image fills
        // the stage exactly; a 64x64 texture on a 720x1280 stage gets a scale of 11.25 by 20.
        bgImage.setScale(getWidth()/bgImage.getWidth(), getHeight()/bgImage.getHeight());
        addActor(bgImage);
        dialogGroup = new DialogGroup("watch a video ads to\n get tip coins");
        // Centring example: a stage height of 800 and a dialog height of 300 give y = 400 - 150 =
        // 250.
        dialogGroup.setPosition(getWidth() / 2 - dialogGroup.getWidth() / 2, getHeight() / 2 - dialogGroup.getHeight() / 2);
        dialogGroup.getOkButton().addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The coin count is read at click time. The OK click itself plays no sound; the
                // button sound comes only from the callback, once the publisher calls it.
                gameMenuScreen.game.publish(this, EventEnum.VIDEO_BTN, MapUtil.newMap("origin", Assets.getInstance().getTipCoins()), new EventListener.Callback() {
                    @Override
                    public void callback(Object o) {
                        gameMenuScreen.updateTipText();
                        gameMenuScreen.setGlobalAdsConfirmStageShow(false);
                        MusicManager.manager.playSound(SoundEnum.BTN);
                    }
                });
            }
        });
        dialogGroup.getCancelButton().addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameMenuScreen.setGlobalAdsConfirmStageShow(false);
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        addActor(dialogGroup);
        addListener(new InputListenerImpl());
    }

    private class InputListenerImpl extends InputListener {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            // Only Back and A are consumed here, and they close the overlay without a sound. Other
            // keys reach InputListener's default, which returns false.
            switch (keycode){
                case Input.Keys.BACK:
                case Input.Keys.A:{
                    gameMenuScreen.setGlobalAdsConfirmStageShow(false);
                    return true;
                }
            }
            return super.keyUp(event, keycode);
        }
    }
}
