/*
 * Progress badge made of a background image and a "passed / total" label, placed in absolute
 * coordinates; subclasses scroll it by moving the bg and label fields directly.
 */
package com.minelix.game.oneline.sprite.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

public class BasicLevelStar extends Group {
    /**
     * Vertical origin given at construction; LevelStar adds to it when the badge scrolls.
     */
    float originY;
    Image bg;
    Label label;

    public BasicLevelStar(int passLevel, int totalLevel, float originX, float originY) {
        this.originY = originY;
        bg = new Image(Assets.getInstance().lvMenuLevelProgressBg);
        bg.setBounds(originX, originY + AssetsConstants.levelProgressOffsetY,
                AssetsConstants.levelProgressW, AssetsConstants.levelProgressH);
        label = new Label(getLabelText(passLevel, totalLevel), Assets.getInstance().levelProgressStyle);
        // The label's left edge sits at the background's horizontal midpoint.
        label.setX(bg.getX() + bg.getWidth() / 2f);
        // Centers the label vertically: a 40-high background and a 20-high label give a label y of
        // bg y + 10.
        label.setY(bg.getY() + (bg.getHeight() - label.getHeight()) / 2f);
        addActor(bg);
        addActor(label);
    }

    @Override
    public void setX(float x) {
        bg.setX(x);
        label.setX(bg.getX() + bg.getWidth() / 2f);
    }

    /**
     * For example, 3 passed out of 20 gives "3 / 20".
     */
    public String getLabelText(int passLevel, int totalLevel) {
        return passLevel + " / " + totalLevel;
    }

}
