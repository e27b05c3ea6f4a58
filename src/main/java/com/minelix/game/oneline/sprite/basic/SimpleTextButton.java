/*
 * Creates a text button whose normal, pressed and checked states all draw the same region, with
 * its text in the shared info font, so pressing it gives no change in look.
 */
package com.minelix.game.oneline.sprite.basic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.minelix.game.oneline.util.Assets;

public class SimpleTextButton extends TextButton {

    public SimpleTextButton(String text, TextureRegion region) {
        super(text, new TextButtonStyle(new TextureRegionDrawable(region),
                new TextureRegionDrawable(region),
                new TextureRegionDrawable(region),
                Assets.getInstance().info));
    }
}
