/*
 * Holds the level counts. levelSize maps each top-level group number to its number of sub-levels,
 * and the static block derives maxTopLevel and totalLevels from that map.
 */
package com.minelix.game.oneline.util;

import java.util.HashMap;
import java.util.Map;

public class GameConstants {

    public static final int maxTopLevel;
    public static final int subLevelRowSize = 5;
    public static final int totalLevels;

    public static final Map<Integer, Integer> levelSize = new HashMap<>();
    // 游戏关卡规模
    static{
        levelSize.put(1, 40);
        levelSize.put(2, 40);
        levelSize.put(3, 40);
        levelSize.put(4, 40);
        levelSize.put(5, 40);
        levelSize.put(6, 40);
        levelSize.put(7, 40);
        levelSize.put(8, 40);
        levelSize.put(9, 40);
        levelSize.put(10, 40);
        levelSize.put(11, 40);
        levelSize.put(12, 40);
        levelSize.put(13, 40);
        levelSize.put(14, 40);
        levelSize.put(15, 40);
        levelSize.put(16, 40);
        levelSize.put(17, 40);
        levelSize.put(18, 40);
        levelSize.put(19, 40);
        levelSize.put(20, 40);
        levelSize.put(21, 30);
        levelSize.put(22, 30);
        // The count of entries equals the highest group number only because the keys run from 1 to
        // 22 with no gaps. Here maxTopLevel is 22 and totalLevels is 20*40 + 2*30 = 860.
        maxTopLevel = levelSize.size();
        int sum = 0;
        for (Integer size : levelSize.values()) {
            sum += size;
        }
        totalLevels = sum;

    }
    // 游戏关卡提示步数
    public static final int HINT_STEP = 6;

    public static final int SCROLL_STEP = 4;
}
