/*
 * Keys for the four effects MusicManager loads and plays.
 */
package com.minelix.game.oneline.model;

public enum SoundEnum {
    BTN, HINT, MOVE, WIN
}
