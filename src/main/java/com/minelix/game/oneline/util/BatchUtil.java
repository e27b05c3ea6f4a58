/*
 * Draws a texture region into a rectangle under a temporary batch tint, then puts back the batch's
 * earlier colour.
 */
package com.minelix.game.oneline.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class BatchUtil {

    public static void draw(Batch batch, Color alpha, TextureRegion region, Rectangle rect){
        Color c = batch.getColor();
        // The colour is copied first because getColor may return the batch's own instance, which
        // setColor can overwrite.
        Color cc = new Color(c);
        batch.setColor(alpha);
        batch.draw(region, rect.x, rect.y, rect.width, rect.height);
        batch.setColor(cc);
    }
}
