/*
 * States a play screen moves between: paused, running or level succeeded.
 */
package com.minelix.game.oneline.model;

/**
 * @description 游戏状态枚举类型
 */
public enum GameStateEnum {
    PAUSE, RUN, SUCCEED
}
