package com.minelix.game.oneline.model;

/**
 * @classname CellDecorateEnum
 * @description 格子装饰（路线、起点）枚举类型
 */
public enum CellDecorateEnum {
    /**
     * Route direction or start/end marker drawn on a cell; NONE means a plain cell.
     */
    LEFT, RIGHT, TOP, BOTTOM, START, END, NONE
}
