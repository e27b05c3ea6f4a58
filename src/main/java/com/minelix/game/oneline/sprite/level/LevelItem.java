/*
 * One row of the level list: a coloured background, a "Level N" label and a progress badge, all
 * placed in absolute coordinates at originY. updateOffsetY shifts all three by the same amount and
 * keeps originY in step, so LevelMenu can use it for its scroll limits.
 */
package com.minelix.game.oneline.sprite.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

/**
 * 主界面一个条目
 *
 */
public class LevelItem extends Group {
    /**
     * 1-based level number; LevelMenu's tap listener passes it to SubLevelScreen.
     */
    int level;
    /**
     * Current bottom y of the row, including scrolling; LevelMenu reads it to bound scrolling.
     */
    float originY;
    Image bg;
    Label levelLabel;
    LevelStar levelStar;

    public LevelItem(int level, float originY) {
        this.originY = originY;
        this.level = level;
        levelLabel = new Label("Level " + level, Assets.instance.levelInfoStyle);
        // The label starts at twice the background's x, which indents it from the background's
        // left edge.
        levelLabel.setX(AssetsConstants.levelBgX * 2);
        levelLabel.setY((AssetsConstants.levelBgH - levelLabel.getHeight()) / 2f + originY);
        //bg
        bg = new Image(Assets.getInstance().lvMenuLevelBg);
        bg.setBounds(AssetsConstants.levelBgX, originY, AssetsConstants.levelBgW, AssetsConstants.levelBgH);
        // Colours cycle through the palette: with 4 colours, level 5 gets index 0 like level 1.
        // The level must be at least 1 for the index to be in range.
        int index = (level - 1) % (AssetsConstants.LevelInfo.levelBgColor.length);
        bg.setColor(AssetsConstants.LevelInfo.levelBgColor[index]); //bg color
        //levelStar
        levelStar = new LevelStar(level, originY);
        addActor(bg);
        addActor(levelLabel);
        addActor(levelStar);
    }

    public void updateOffsetY(float offsetY) {
        // The children are moved one by one rather than the group itself, so originY has to be
        // updated here or LevelMenu's bounds checks would use a stale position.
        originY += offsetY;
        bg.setY(bg.getY() + offsetY);//bg
        levelLabel.setY(levelLabel.getY() + offsetY);
        levelStar.updateOffsetY(offsetY);
    }

}
