/*
 * Represents one board square with its grid id. It is drawn as a background tile plus, when
 * selected, a tinted selection sprite and a start, end or arrow overlay chosen by the board. pos
 * compares two ids to report which neighbouring direction the other cell lies in; the board uses
 * this both for arrows and as its adjacency test. Equality and hashing use only the id, so list
 * lookups match cells by position.
 */
package com.minelix.game.oneline.sprite.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.minelix.game.oneline.model.CellDecorateEnum;
import com.minelix.game.oneline.sprite.basic.GameObject;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.CellIdUtil;
import com.minelix.game.oneline.util.ImmutablePair;

import java.util.Objects;

public class GameCell extends GameObject {

    /**
     * Created on the first selection and kept afterwards; deselecting only clears the selected
     * flag.
     */
    private Sprite chooseSprite;
    private boolean selected;
    private String cellId;
    private Color initColor;

    public GameCell(String cellId, Color color, float x, float y) {
        this.cellId = cellId;
        this.initColor = color;
        bounds = new Rectangle(x, y, AssetsConstants.GameInfo.gameCellSize, AssetsConstants.GameInfo.gameCellSize);
    }

    public void updateSelected(boolean selected) {
        this.selected = selected;
        if (selected && chooseSprite == null) {
            // The sprite is inset by the cell padding and tinted with the board's shared color.
            chooseSprite = new Sprite(Assets.getInstance().gameSelectBg);
            chooseSprite.setBounds(bounds.x + AssetsConstants.GameInfo.gameCellPadding,
                    bounds.y + AssetsConstants.GameInfo.gameCellPadding,
                    AssetsConstants.GameInfo.gameChooseSize, AssetsConstants.GameInfo.gameChooseSize);
            chooseSprite.setColor(this.initColor);
        }
    }

    public boolean hit(float x, float y) {
        return bounds.contains(x, y);
    }

    /**
     * Parses both ids into pairs and reports where otherId lies. If the right part is one higher
     * with an equal left part, the result is TOP; if one lower, BOTTOM. If the left part is one
     * lower or one higher with an equal right part, the result is LEFT or RIGHT. Diagonal, distant
     * or identical cells give NONE, which callers treat as not adjacent.
     */
    public CellDecorateEnum pos(String otherId) {
        ImmutablePair<Integer, Integer> self = CellIdUtil.parse(this.cellId);
        ImmutablePair<Integer, Integer> other = CellIdUtil.parse(otherId);

        // Objects.equals compares the boxed Integers by value, where == would compare references.
        if (other.right - self.right == 1 && Objects.equals(other.left, self.left)) {
            // 上方
            return CellDecorateEnum.TOP;
        } else if (other.right - self.right == -1 && Objects.equals(other.left, self.left)) {
            // 下方
            return CellDecorateEnum.BOTTOM;
        } else if (other.left - self.left == -1 && Objects.equals(other.right, self.right)) {
            // 左方
            return CellDecorateEnum.LEFT;
        } else if (other.left - self.left == 1 && Objects.equals(other.right, self.right)) {
            // 右方
            return CellDecorateEnum.RIGHT;
        } else {
            return CellDecorateEnum.NONE;
        }
    }

    @Override
    public void draw(Batch batch) {
        batch.draw(Assets.getInstance().gameCellBg, bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * Always draws the tile; the selection sprite and overlay are drawn only for selected cells.
     * START and END use the subLvMenuStar and subLvMenuUnStar regions, and NONE draws no overlay.
     */
    public void drawDecorate(Batch batch, CellDecorateEnum cellDecorateEnum, GameCell nextCell) {
        // 绘制底色
        draw(batch);
        if (selected) {
            if (chooseSprite == null) {
                updateSelected(true);
            }

            // 绘制箭头
            TextureRegion decorate = null;
            switch (cellDecorateEnum) {
                case START:
                    decorate = Assets.getInstance().subLvMenuStar;
                    break;
                case END:
                    decorate = Assets.getInstance().subLvMenuUnStar;
                    break;
                case LEFT:
                    decorate = Assets.getInstance().gameArrowL;
                    break;
                case RIGHT:
                    decorate = Assets.getInstance().gameArrowR;
                    break;
                case TOP:
                    decorate = Assets.getInstance().gameArrowT;
                    break;
                case BOTTOM:
                    decorate = Assets.getInstance().gameArrowB;
                    break;
            }

            // The selection sprite is drawn before the overlay so the arrow sits on top of it.
            chooseSprite.draw(batch);

            if (decorate != null) {
                batch.draw(decorate,
                        bounds.x + AssetsConstants.GameInfo.gameCellDecoratePad,
                        bounds.y + AssetsConstants.GameInfo.gameCellDecoratePad,
                        AssetsConstants.GameInfo.gameCellDecorateSize,
                        AssetsConstants.GameInfo.gameCellDecorateSize);
            }
        }
    }

    public String getCellId() {
        return cellId;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so two cell objects built for the same grid position are
        // interchangeable in the board's indexOf and contains calls.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameCell gameCell = (GameCell) o;
        return Objects.equals(cellId, gameCell.cellId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cellId);
    }
}
