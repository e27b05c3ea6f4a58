/*
 * Base for level-grid cells, holding each cell's origin and level number, plus a hook for shifting
 * the cell vertically.
 */
package com.minelix.game.oneline.sprite.sublevel.item;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class SubLevelItem extends Group {
    public float originX;
    public float originY;
    public int level;

    public abstract void updateOffsetY(float offset);

}
