/*
 * Shows the level-complete overlay over a GamePlayScreen, with Main Menu and Next Level buttons.
 * The constructor lays out the stage once. show binds the play screen, routes input to the dialog
 * stage ahead of it, records the pass in GameState and publishes LEVEL_PASSED. draw layers a
 * decoration, the result panel and a star image before drawing the buttons.
 */
package com.minelix.game.oneline.screen.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.minelix.game.oneline.data.GameState;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.screen.GameMenuScreen;
import com.minelix.game.oneline.screen.GamePlayScreen;
import com.minelix.game.oneline.screen.basic.MyDialog;
import com.minelix.game.oneline.sprite.basic.SimpleTextButton;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.MapUtil;

/**
 * 游戏成功
 */
public class SuccessDialog extends MyDialog {
    /**
     * Bound in show; the button callbacks need it to be set.
     */
    private GamePlayScreen game;
    //主菜单
    private SimpleTextButton main;
    //下一关
    private SimpleTextButton next;


    public SuccessDialog() {
        stage = new Stage();
        super.inputMult = new InputMultiplexer();

        //主菜单
        main = new SimpleTextButton("Main Menu", Assets.getInstance().dialogBtnBg);
        main.setWidth(AssetsConstants.gameResultBtnW);
        main.setHeight(AssetsConstants.gameResultBtnH);
        main.setX(AssetsConstants.gameResultBtnX);
        // Main Menu sits gameResultBtnOffsetY above the result panel's bottom edge, and Next Level
        // sits one button height plus gameResultBtnPad above it.
        main.setY(AssetsConstants.gameResultY + AssetsConstants.gameResultBtnOffsetY);
        main.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.dispose();
                game.game.setScreen(new GameMenuScreen(game.game));
            }
        });

        //下一关
        next = new SimpleTextButton("Next Level", Assets.getInstance().dialogBtnBg);
        next.setWidth(AssetsConstants.gameResultBtnW);
        next.setHeight(AssetsConstants.gameResultBtnH);
        next.setX(AssetsConstants.gameResultBtnX);
        next.setY(main.getY() + main.getHeight() + AssetsConstants.gameResultBtnPad);
        next.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Advancing to the next level is left to the play screen's upgrade method.
                game.upgrade();
            }
        });

        //添加
        stage.addActor(main);
        stage.addActor(next);
    }

    /**
     * The pass is stored before publishing, so the event's total is read after the pass is stored.
     * The event's level value joins both numbers with a dash, so level 3, sub-level 7 gives "3-7".
     */
    public void show(GamePlayScreen game, int level, int subLevel) {
        this.game = game;
        // Cleared first so repeated calls replace processors rather than add them; the dialog
        // stage gets input before the play screen.
        super.inputMult.clear();
        super.inputMult.addProcessor(super.stage);
        super.inputMult.addProcessor(game);
        Gdx.input.setInputProcessor(super.inputMult);
        //保存最后一级
        GameState.getInstance().levelPassed(level, subLevel);
        //发布事件  回传最后一关和总关卡数
        game.game.publish(game, EventEnum.LEVEL_PASSED,
                MapUtil.newMap("level", level + "-" + subLevel, "total",
                        GameState.getInstance().getPassedLevels()), null);
    }

    public void draw(Batch batch) {
        batch.begin();
        // Painted back to front: the decoration, then the result panel, then the star image, all
        // under the stage's buttons drawn afterwards.
        batch.draw(Assets.getInstance().decorateBg, AssetsConstants.gameResultBgDecorateX,
                AssetsConstants.gameResultBgDecorateY, AssetsConstants.gameResultBgDecorateW,
                AssetsConstants.gameResultBgDecorateH);
        batch.draw(Assets.getInstance().okBg, AssetsConstants.gameResultX, AssetsConstants.gameResultY,
                AssetsConstants.gameResultW, AssetsConstants.gameResultH);
        batch.draw(Assets.getInstance().starBg, AssetsConstants.gameResultBgStarX, AssetsConstants.gameResultBgStarY,
                AssetsConstants.gameResultBgStarW, AssetsConstants.gameResultBgStarH);
        batch.end();

        super.stage.draw();
        // act() advances button actions by the frame delta, capped by libGDX at 1/30 second.
        super.stage.act();
    }

}
