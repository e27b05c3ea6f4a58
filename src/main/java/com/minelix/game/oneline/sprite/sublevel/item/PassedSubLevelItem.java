/*
 * Builds the cell for a completed level: a green-tinted finish background, a lit star 5 pixels
 * above its bottom edge, and the level number centred in the space above the star. updateOffsetY
 * later moves every child and originY by the same amount, so the layout holds while the grid
 * scrolls.
 */
package com.minelix.game.oneline.sprite.sublevel.item;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

public class PassedSubLevelItem extends SubLevelItem {

    Image bg;
    Image star;
    Label label;

    public PassedSubLevelItem(int level, float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        this.level = level;

        bg = new Image(Assets.getInstance().subLvMenuOkBg);
        bg.setWidth(AssetsConstants.subLevelItemSize);
        bg.setHeight(AssetsConstants.subLevelItemSize);
        bg.setX(originX);
        bg.setY(originY);
        // The tint applies only to the background image, not to the star or label.
        bg.setColor(Color.GREEN);
        addActor(bg);

        star = new Image(Assets.getInstance().subLvMenuStar);
        star.setWidth(AssetsConstants.subLevelStarSize);
        star.setHeight(AssetsConstants.subLevelStarSize);
        star.setX(originX + (bg.getWidth() - star.getWidth()) / 2);
        star.setY(originY + 5);
        addActor(star);

        label = new Label("" + level, Assets.getInstance().levelInfoStyle);
        label.setX(originX + (bg.getWidth() - label.getWidth()) / 2);
        // Centres the label between the top of the star and the top of the background. With a
        // 100-high background, a 30-high star and a 20-high label, the star ends at originY + 35
        // and the label sits at originY + 57.5, which leaves 22.5 above it and 22.5 below it.
        label.setY(star.getY() + star.getHeight() + (bg.getHeight() - 5 - star.getHeight() - label.getHeight()) / 2);
        addActor(label);
    }

    @Override
    public void updateOffsetY(float offset) {
        bg.setY(bg.getY() + offset);
        star.setY(star.getY() + offset);
        label.setY(label.getY() + offset);

        this.originY += offset;
    }
}
