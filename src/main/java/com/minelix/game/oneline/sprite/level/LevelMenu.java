/*
 * Scrollable vertical list of top-level entries. The constructor stacks GameConstants.maxTopLevel
 * LevelItems downward from originY, spaced by item height plus padding. Callers scroll the list
 * through updateOffsetY, which refuses any offset that would push the last item or the first item
 * past its limit and otherwise shifts every item. Each item gets a gesture listener that treats a
 * touch with little vertical movement as a tap and opens SubLevelScreen for that level.
 */
package com.minelix.game.oneline.sprite.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.LevelScreen;
import com.minelix.game.oneline.screen.SubLevelScreen;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.GameConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面Level Menu
 *
 */
public class LevelMenu extends Group {
    private LevelScreen levelScreen;
    private float originY;
    private List<LevelItem> itemList;

    public LevelMenu(LevelScreen levelScreen, float originY) {
        this.levelScreen = levelScreen;
        this.originY = originY;
        itemList = new ArrayList<LevelItem>(GameConstants.maxTopLevel);
        for (int i = 0; i < GameConstants.maxTopLevel; i++) {
            // Level 1 sits at originY and each later level sits lower; with item height 100 and
            // padding 20, level 3 sits at originY - 240.
            LevelItem levelItem = new LevelItem(i + 1, originY - i * (AssetsConstants.levelBgH + AssetsConstants.levelMenuPad));
            bindListener(levelItem);
            addActor(levelItem);
            itemList.add(levelItem);
        }
    }

    public void updateOffsetY(float offsetY) {
        // The last item is the lowest. An offset that would lift its bottom above levelBgH is
        // refused, which stops scrolling past the end. The list must not be empty.
        float topActorEndY = itemList.get(itemList.size() - 1).originY + offsetY;
        if (topActorEndY > AssetsConstants.levelBgH) {
            return;
        }
        // An offset that would drop the first item to or below levelMenuH - pad - levelBgH is also
        // refused. A drag bigger than the room left is dropped entirely, not clamped.
        float bottomActorHeadY = itemList.get(0).originY + offsetY;
        if (bottomActorHeadY <= (AssetsConstants.levelMenuH - AssetsConstants.levelMenuPad - AssetsConstants.levelBgH)) {
            return;
        }
        originY += offsetY;
        for (LevelItem levelItem : itemList) {
            levelItem.updateOffsetY(offsetY);
        }
    }

    public void bindListener(LevelItem levelItem) {
        levelItem.addListener(new ActorGestureListener() {
            // Y at touch-down, kept per item so the touch-up can measure how far the finger moved.
            private float startY;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Recorded before calling super so the start point is set even if the base gesture
                // handling fails.
                startY = y;
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Only a touch that ends within 10 units of its start y counts as a tap. Larger
                // vertical movement is taken as a scroll drag and opens nothing.
                if (Math.abs(y - startY) <= 10) {
                    MusicManager.manager.playSound(SoundEnum.BTN);
                    // The level screen is disposed before the sublevel screen replaces it.
                    levelScreen.dispose();
                    levelScreen.game.setScreen(new SubLevelScreen(levelScreen.game, levelItem.level));
                }

            }
        });
    }
}
