/*
 * Builds the main menu's start, music and store buttons plus a coin label, places them at fixed
 * layout positions, and puts the group on the given stage. One click listener is shared by all
 * three images and tells them apart by comparing the actor that received the event with the
 * fields. Start disposes the menu screen and switches to the level screen. Music swaps the icon
 * and starts or stops music depending on the current flag in Assets. Store asks the menu screen to
 * show its ads-confirm stage. The coin text is read once here and changes only when updateTip is
 * called.
 */
package com.minelix.game.oneline.sprite.gamemenu;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.GameMenuScreen;
import com.minelix.game.oneline.screen.LevelScreen;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

public class GameMenuButtons extends Group {
    /**
     * Coin-count label drawn above the store button, rewritten by updateTip.
     */
    Label tipCnt;
    Image store;
    Image music;
    Image play;

    public GameMenuButtons(Stage stage, GameMenuScreen gameMenuScreen) {
        // The listener reads the button fields only when a click arrives, so creating it before
        // the images are assigned is fine.
        EventListener listener = initListener(gameMenuScreen);
        play = new Image(Assets.getInstance().gameMenuStart);
        play.setBounds(AssetsConstants.MenuInfo.gameMenuX, AssetsConstants.MenuInfo.gameMenuY,
                AssetsConstants.MenuInfo.gameMenuStartW, AssetsConstants.MenuInfo.gameMenuStartH);
        play.addListener(listener);

        // The starting icon follows the stored music flag, so the button matches the real music
        // state when the menu opens.
        music = new Image(Assets.getInstance().isMusic ? Assets.getInstance().gameMenuMusicOn :
                Assets.getInstance().gameMenuMusicOff);
        music.setBounds(AssetsConstants.MenuInfo.gameMenuMusicX, AssetsConstants.MenuInfo.gameMenuMusicY,
                AssetsConstants.MenuInfo.gameMenuMusicW, AssetsConstants.MenuInfo.gameMenuMusicH);
        music.addListener(listener);
        store = new Image(Assets.getInstance().gameMenuStore);
        store.setBounds(AssetsConstants.MenuInfo.gameMenuStoreX, AssetsConstants.MenuInfo.gameMenuStoreY
                , AssetsConstants.MenuInfo.gameMenuStoreW, AssetsConstants.MenuInfo.gameMenuStoreH);
        store.addListener(listener);
        tipCnt = new Label("coin:" + Assets.getInstance().getTipCoins(), Assets.getInstance().blackInfoStyle);
        tipCnt.setFontScale(0.9f);
        // The label takes this group's current size, which has not been set yet at this point in
        // the constructor.
        tipCnt.setSize(getWidth(), getHeight());
        tipCnt.setAlignment(Align.center);
        // Places the label at the store image's horizontal middle, just above its top edge.
        tipCnt.setX(store.getX()+store.getWidth()/2);
        tipCnt.setY(store.getY()+store.getHeight());
        addActor(play);
        addActor(music);
        addActor(store);
        addActor(tipCnt);
        // Building the group also attaches it to the stage, so it shows without any further call.
        stage.addActor(this);

    }

    public void updateTip() {
        // Reads the coin count from Assets again; without this call the label keeps the value from
        // construction.
        tipCnt.setText("coin:" + Assets.getInstance().getTipCoins());
    }


    private EventListener initListener(GameMenuScreen gameMenuScreen) {

        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The menu screen is disposed before the new LevelScreen is created and set, so
                // nothing on the old screen should be used after this branch.
                if (event.getListenerActor() == play) {
                    MusicManager.manager.playSound(SoundEnum.BTN);
                    gameMenuScreen.dispose();
                    gameMenuScreen.game.setScreen(new LevelScreen(gameMenuScreen.game));
                } else if (event.getListenerActor() == music) {
                    MusicManager.manager.playSound(SoundEnum.BTN);
                    // This handler never writes isMusic itself, so the next click picks its branch
                    // from whatever the flag holds after stopMusic or startMusic.
                    if (Assets.instance.isMusic) {
                        music.setDrawable(Assets.instance.gameMenuMusicOff);
                        MusicManager.manager.stopMusic();
                    } else {
                        music.setDrawable(Assets.instance.gameMenuMusicOn);
                        MusicManager.manager.startMusic();
                    }
                } else if (event.getListenerActor() == store) {
                    MusicManager.manager.playSound(SoundEnum.BTN);
                    // The store opens the screen's ads-confirm overlay and keeps the menu screen
                    // active, unlike the start button.
                    gameMenuScreen.setGlobalAdsConfirmStageShow(true);
                }
            }
        };
    }
}
