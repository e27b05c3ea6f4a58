/*
 * An empty GameObject subtype that inherits the bounds field and the no-op draw.
 */
package com.minelix.game.oneline.sprite;

import com.minelix.game.oneline.sprite.basic.GameObject;

public class GlobalBg extends GameObject {
}
