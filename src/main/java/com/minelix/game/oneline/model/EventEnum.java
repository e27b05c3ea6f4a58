/*
 * Events published by the screens through MainGame, such as hints and level passes.
 */
package com.minelix.game.oneline.model;

public enum EventEnum {
    HINT_ENOUGH, HINT_MISS, HINT_ADD, VIDEO_BTN,
    HINT_ADD_BY_VIDEO, LEVEL_PASSED, EXIST, BACK_MENU
}
