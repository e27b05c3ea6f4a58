/*
 * Builds the in-game button bar: a pause button at a fixed spot, plus a row of restart, tip and
 * video buttons. Each click forwards to the GamePlayScreen and then plays the button sound. The
 * row's height is clamped so it stays below a given maxY. updateMaxBtnY can later lower the row
 * further and refresh the tip label, which shows the tip coin count.
 */
package com.minelix.game.oneline.sprite.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.GamePlayScreen;
import com.minelix.game.oneline.sprite.basic.SimpleTextButton;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

public class GameButtons extends Group {
    Image pause;

    Image refresh;

    SimpleTextButton tip;

    Image video;

    private float btnY;

    public GameButtons(final GamePlayScreen gamePlayScreen, float maxY) {
        pause = new Image(Assets.getInstance().gamePause);
        pause.setBounds(AssetsConstants.menuPauseBtnX, AssetsConstants.menuPauseBtnY, AssetsConstants.menuPauseBtnW, AssetsConstants.menuPauseBtnH);
        pause.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gamePlayScreen.showPause();
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        addActor(pause);

        btnY = AssetsConstants.GameInfo.btnY;
        // The row's y is capped so that the restart button's top plus btnPad stays at or below
        // maxY; e.g. maxY 300, button 80 and pad 20 cap it at 200.
        float groupMaxY = maxY - AssetsConstants.GameInfo.restartBtnSize - AssetsConstants.GameInfo.btnPad;
        btnY = Math.min(groupMaxY, btnY);

        refresh = new Image(Assets.getInstance().gameRestart);
        refresh.setBounds(AssetsConstants.GameInfo.btnX, btnY, AssetsConstants.GameInfo.restartBtnSize, AssetsConstants.GameInfo.restartBtnSize);
        refresh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gamePlayScreen.restart();
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        addActor(refresh);

        tip = new SimpleTextButton(getTipTxt(), Assets.getInstance().gameTip);
        // Tip and video are laid out left to right after the restart button, separated by btnPad
        // and sharing its y.
        tip.setBounds(refresh.getX() + refresh.getWidth() + AssetsConstants.GameInfo.btnPad,
                refresh.getY(),
                AssetsConstants.GameInfo.tipBtnSize, AssetsConstants.GameInfo.tipBtnSize);
        tip.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gamePlayScreen.hint();
                // The label is rebuilt after the hint request, so it shows the coin count as read
                // after that call.
                updateTipText();
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        addActor(tip);

        video = new Image(Assets.getInstance().gameVideo);
        video.setBounds(tip.getX() + tip.getWidth() + AssetsConstants.GameInfo.btnPad, tip.getY(), AssetsConstants.GameInfo.videoBtnSize, AssetsConstants.GameInfo.videoBtnSize);
        video.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gamePlayScreen.setAdsConfirmStageShow(true);
                MusicManager.manager.playSound(SoundEnum.BTN);
            }
        });
        addActor(video);
    }

    /**
     * Only ever moves the row down: a maxY that allows a higher row leaves it where it is. The
     * clamp uses the restart button's size for all three buttons, and the tip text is refreshed
     * either way.
     */
    public void updateMaxBtnY(float maxY) {
        float v = maxY - AssetsConstants.GameInfo.restartBtnSize - AssetsConstants.GameInfo.btnPad;
        if (btnY > v) {
            btnY = v;

            refresh.setY(v);
            tip.setY(v);
            video.setY(v);
        }

        tip.setText(getTipTxt());
    }

    public void updateTipText() {
        tip.setText(getTipTxt());
    }

    /**
     * The leading newline puts the coin count on the label's second line.
     */
    private String getTipTxt() {
        return "\n" + Assets.getInstance().getTipCoins();
    }
}
