/*
 * Builds the cell for a level that is open but not finished: the unlocked background, an unlit
 * star near its bottom and the level number in black above it, laid out exactly like the finished
 * cell.
 */
package com.minelix.game.oneline.sprite.sublevel.item;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

public class UnLockSubLevelItem extends SubLevelItem {

    Image bg;
    Image star;
    Label label;

    public UnLockSubLevelItem(int level, float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        this.level = level;

        bg = new Image(Assets.getInstance().subLvMenuUnLockBg);
        bg.setWidth(AssetsConstants.subLevelItemSize);
        bg.setHeight(AssetsConstants.subLevelItemSize);
        bg.setX(originX);
        bg.setY(originY);
        addActor(bg);

        star = new Image(Assets.getInstance().subLvMenuUnStar);
        star.setWidth(AssetsConstants.subLevelStarSize);
        star.setHeight(AssetsConstants.subLevelStarSize);
        star.setX(originX + (bg.getWidth() - star.getWidth()) / 2);
        star.setY(originY + 5);
        addActor(star);

        label = new Label("" + level, Assets.getInstance().blackInfoStyle);
        label.setX(originX + (bg.getWidth() - label.getWidth()) / 2);
        // The label is centred in the height left over after the 5-pixel star margin and the star
        // itself.
        label.setY(star.getY() + star.getHeight() + (bg.getHeight() - 5 - star.getHeight() - label.getHeight()) / 2);
        addActor(label);
    }

    @Override
    public void updateOffsetY(float offset) {
        // Each child is moved on its own because it was placed at originX/originY in the group's
        // own coordinates. originY is updated with them so that it keeps matching the background's
        // bottom edge.
        bg.setY(bg.getY() + offset);
        star.setY(star.getY() + offset);
        label.setY(label.getY() + offset);

        this.originY += offset;
    }
}
