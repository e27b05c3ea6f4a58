/*
 * Turns a grid cell's row and column into a "row-col" string key and back, so 3 and 7 become
 * "3-7".
 */
package com.minelix.game.oneline.util;

public class CellIdUtil {
    public static String toId(int row, int col){
        return row+"-"+col;
    }

    public static ImmutablePair<Integer, Integer> parse(String id){
        String[] idStrs = id.split("-");
        return ImmutablePair.of(Integer.valueOf(idStrs[0]), Integer.valueOf(idStrs[1]));
    }

}
