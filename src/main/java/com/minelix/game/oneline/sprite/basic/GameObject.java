/*
 * The base for drawable objects: a public bounds rectangle and a draw hook that does nothing.
 */
package com.minelix.game.oneline.sprite.basic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;

public abstract class GameObject {
    public Rectangle bounds;

    public void draw(Batch batch) {
    }
}
