/*
 * Progress badge for one top level: GameState supplies the passed count, GameConstants.levelSize
 * supplies the total, and the badge sits at the fixed progress x. updateOffsetY lets LevelItem
 * scroll it.
 */
package com.minelix.game.oneline.sprite.level;

import com.minelix.game.oneline.data.GameState;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.GameConstants;

public class LevelStar extends BasicLevelStar {
    public LevelStar(int topLevel, float originY) {
        super(GameState.getInstance().getPassedLevels(topLevel), GameConstants.levelSize.get(topLevel),
                AssetsConstants.levelProgressX, originY);
    }

    public void updateOffsetY(float offsetY) {
        // Moves the children directly and keeps originY in step, matching how LevelItem scrolls
        // its other parts.
        originY += offsetY;
        bg.setY(bg.getY() + offsetY);
        label.setY(label.getY() + offsetY);
    }
}
