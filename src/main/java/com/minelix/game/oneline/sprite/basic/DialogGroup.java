/*
 * Builds a fixed-size confirm panel from shared textures and sizes: a stretched background, two
 * buttons centred across and stacked up from the bottom offset, and a centred message over the
 * rest. The panel reacts to nothing itself, so callers take the two buttons through the getters
 * and attach their own listeners.
 */
package com.minelix.game.oneline.sprite.basic;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;

/**
 * A confirm panel of the result dialog's size: the message in the upper part, OK above Cancel
 * below it, laid out like the success dialog's buttons.
 */
public class DialogGroup extends Group {
    private SimpleTextButton okButton;
    private SimpleTextButton cancelButton;

    public DialogGroup(String text) {
        setSize(AssetsConstants.gameResultW, AssetsConstants.gameResultH);

        Image bg = new Image(Assets.getInstance().pauseBg);
        bg.setSize(getWidth(), getHeight());
        addActor(bg);

        // Both buttons share this x, which centres them; for example, a panel width of 400 and a
        // button width of 200 give 100.
        float btnX = (getWidth() - AssetsConstants.gameResultBtnW) / 2;
        cancelButton = new SimpleTextButton("Cancel", Assets.getInstance().dialogBtnBg);
        // Cancel is placed first because OK's y is computed from Cancel's top plus the pad; with
        // the order reversed, Cancel's y and height would still be zero.
        cancelButton.setBounds(btnX, AssetsConstants.gameResultBtnOffsetY,
                AssetsConstants.gameResultBtnW, AssetsConstants.gameResultBtnH);
        addActor(cancelButton);

        okButton = new SimpleTextButton("OK", Assets.getInstance().dialogBtnBg);
        okButton.setBounds(btnX, cancelButton.getY() + cancelButton.getHeight() + AssetsConstants.gameResultBtnPad,
                AssetsConstants.gameResultBtnW, AssetsConstants.gameResultBtnH);
        addActor(okButton);

        // The message fills the space above the OK button.
        float labelY = okButton.getY() + okButton.getHeight();
        Label label = new Label(text, Assets.getInstance().blackInfoStyle);
        label.setAlignment(Align.center);
        // The label spans the full width and runs from the top of OK to the top of the panel, so
        // centre alignment puts the text in the middle of that band.
        label.setBounds(0, labelY, getWidth(), getHeight() - labelY);
        addActor(label);
    }

    public SimpleTextButton getOkButton() {
        return okButton;
    }

    public SimpleTextButton getCancelButton() {
        return cancelButton;
    }
}
