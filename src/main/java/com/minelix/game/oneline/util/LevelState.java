/*
 * The three states a level can be in: passed, unlocked or locked.
 */
package com.minelix.game.oneline.util;

public enum LevelState {
    PASSED, UNLOCK, LOCK;
}
