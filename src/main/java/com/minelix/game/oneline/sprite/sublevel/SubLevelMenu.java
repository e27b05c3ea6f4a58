/*
 * Grid of sublevel buttons for one top level. The constructor makes one item per sublevel, chooses
 * the locked, passed or unlocked item type from GameState, and lays the items out row by row from
 * the top. updateOffsetY scrolls the grid, refusing any offset that would pass either end. Each
 * item's listener turns a short-movement touch into a tap and opens GamePlayScreen, but only when
 * GameState does not report the sublevel as locked at tap time.
 */
package com.minelix.game.oneline.sprite.sublevel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.minelix.game.oneline.data.GameState;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.screen.GamePlayScreen;
import com.minelix.game.oneline.screen.SubLevelScreen;
import com.minelix.game.oneline.sprite.sublevel.item.LockedSubLevelItem;
import com.minelix.game.oneline.sprite.sublevel.item.PassedSubLevelItem;
import com.minelix.game.oneline.sprite.sublevel.item.SubLevelItem;
import com.minelix.game.oneline.sprite.sublevel.item.UnLockSubLevelItem;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.GameConstants;
import com.minelix.game.oneline.util.LevelState;

import java.util.ArrayList;
import java.util.List;

public class SubLevelMenu extends Group {
    /**
     * Top level whose sublevels are shown; used for the GameState lookups and passed to
     * GamePlayScreen.
     */
    int topLevel;
    public SubLevelScreen subLevelScreen;
    public List<SubLevelItem> itemList;

    public SubLevelMenu(SubLevelScreen subLevelScreen, int topLevel) {
        this.subLevelScreen = subLevelScreen;
        this.topLevel = topLevel;
        // The top row sits below the menu's top edge by one item size plus padding.
        float firstItemY = AssetsConstants.levelMenuH - AssetsConstants.subLevelItemSize - AssetsConstants.levelMenuPad;
        itemList = new ArrayList<SubLevelItem>(GameConstants.levelSize.get(topLevel));
        for (int i = 0; i < GameConstants.levelSize.get(topLevel); i++) {
            // five items per row
            float x = AssetsConstants.subLevelItemOffsetX + i % GameConstants.subLevelRowSize *
                    (AssetsConstants.subLevelItemSize + AssetsConstants.subLevelItemOffsetX);
            // The row is i divided by the row size, so i = 7 is in row 1 and sits one item size
            // plus padding below firstItemY.
            float y = firstItemY - i / GameConstants.subLevelRowSize *
                    (AssetsConstants.subLevelItemSize + AssetsConstants.levelMenuPad);
            SubLevelItem levelItem;
            // Sublevel numbers are 1-based, so item i shows sublevel i + 1.
            LevelState levelState = GameState.getInstance().getLevelState(topLevel, i + 1);
            switch (levelState) {
                case LOCK:
                    levelItem = new LockedSubLevelItem(i + 1, x, y);
                    break;
                case PASSED:
                    levelItem = new PassedSubLevelItem(i + 1, x, y);
                    break;
                case UNLOCK:
                    levelItem = new UnLockSubLevelItem(i + 1, x, y);
                    break;
                // Any state other than the three handled above is shown as locked.
                default:
                    levelItem = new LockedSubLevelItem(i + 1, x, y);
                    break;
            }
            // Locked items get the listener too; whether a tap opens the level is decided when the
            // tap happens.
            bindListener(levelItem);
            addActor(levelItem);
            itemList.add(levelItem);
        }
    }

    public void updateOffsetY(float offsetY) {
        // The last item is the lowest; an offset that would lift its bottom above levelBgH is
        // refused. The grid must have at least one item. Scroll state lives only in the items' own
        // originY.
        float topActorYBottom = itemList.get(itemList.size() - 1).originY + offsetY;
        if (topActorYBottom > AssetsConstants.levelBgH) {
            return;
        }
        float bottomActorYTop = itemList.get(0).originY + offsetY;
        // The first item may not drop to or below levelMenuH - 10 - subLevelItemSize. A refused
        // offset is dropped entirely, not clamped.
        if (bottomActorYTop <= (AssetsConstants.levelMenuH - 10f -
                AssetsConstants.subLevelItemSize)) {
            return;
        }
        for (SubLevelItem levelItem : itemList) {
            levelItem.updateOffsetY(offsetY);
        }
    }

    public void bindListener(SubLevelItem item) {
        item.addListener(new ActorGestureListener() {
            private float startY;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                startY = y;
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The tap threshold here is levelMenuPad, not the fixed 10 used by the top-level
                // list.
                if (Math.abs(y - startY) <= AssetsConstants.levelMenuPad) {
                    // The state is read again from GameState instead of trusting the item type, so
                    // a sublevel unlocked since the grid was built still opens.
                    if (GameState.getInstance().getLevelState(topLevel, item.level) !=
                            LevelState.LOCK) {
                        MusicManager.manager.playSound(SoundEnum.BTN);
                        //进入对应的级别
                        subLevelScreen.dispose();
                        subLevelScreen.game.setScreen(new GamePlayScreen(subLevelScreen.game, topLevel, item.level));
                    } else {
                        // A tap on a locked sublevel still plays the button sound but stays on
                        // this screen.
                        MusicManager.manager.playSound(SoundEnum.BTN);
                    }
                }
            }
        });
    }
}
