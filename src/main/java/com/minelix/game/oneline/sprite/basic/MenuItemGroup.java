/*
 * Builds a menu entry sized to its texture region, with the region as a background image and
 * centred text laid over it. The size overrides pass every width or height change on to both
 * children, so the text stays centred on a background of matching size.
 */
package com.minelix.game.oneline.sprite.basic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.minelix.game.oneline.util.Assets;

public class MenuItemGroup extends Group {
    private Label label;
    private Image bg;
    public MenuItemGroup(TextureRegion region, String text){
        init(region, text);
    }

    private void init(TextureRegion region, String text) {
        setSize(region.getRegionWidth(), region.getRegionHeight());
        bg = new Image(region);
        addActor(bg);
        label = new Label(text, Assets.getInstance().blackInfoStyle);
        label.setFontScale(1.f);
        // The label spans the whole group, so Align.center puts the text in the middle of the
        // background.
        label.setSize(getWidth(), getHeight());
        label.setAlignment(Align.center);
        addActor(label);
    }

    public void setText(String text){
        label.setText(text);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        label.setHeight(height);
        bg.setHeight(height);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        label.setWidth(width);
        bg.setWidth(width);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // children do not exist yet while init() sets the initial size
        if (label != null){
            label.setSize(width, height);
            bg.setSize(width, height);
        }
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        // Actor.setBounds stores the new size without calling setSize, so the children are resized
        // explicitly here.
        super.setBounds(x, y, width, height);
        setSize(width, height);
    }

    public Label getLabel() {
        return label;
    }
}
