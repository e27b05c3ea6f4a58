/*
 * Builds the grid cell for a level that cannot be played yet: a lock background sized to the
 * shared item size, with the level number centred on it, both placed at the given origin inside
 * this group.
 */
package com.minelix.game.oneline.sprite.sublevel.item;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

public class LockedSubLevelItem extends SubLevelItem {

    Image bg;
    Label label;

    public LockedSubLevelItem(int level, float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        this.level = level;
        bg = new Image(Assets.getInstance().subLvMenuLockBg);
        bg.setWidth(AssetsConstants.subLevelItemSize);
        bg.setHeight(AssetsConstants.subLevelItemSize);
        bg.setX(originX);
        bg.setY(originY);
        addActor(bg);

        label = new Label("" + level, Assets.getInstance().levelInfoStyle);
        // Centres the label on the background, e.g. a 100-wide background and a 20-wide label give
        // an x of originX + 40; the same formula is used for y.
        label.setX(originX + (bg.getWidth() - label.getWidth()) / 2);
        label.setY(originY + (bg.getHeight() - label.getHeight()) / 2);
        addActor(label);
    }

    @Override
    public void updateOffsetY(float offset) {
        bg.setY(bg.getY() + offset);
        label.setY(label.getY() + offset);

        this.originY += offset;
    }
}
