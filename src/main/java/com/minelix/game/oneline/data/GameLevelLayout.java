package com.minelix.game.oneline.data;

import com.minelix.game.oneline.util.GameConstants;
import com.minelix.game.oneline.util.MyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * One level's board: w columns, h rows and the solution path. In lev.d a number n > 0 is step n
 * of the path and 0 is no cell; the first row is the top one, so y counts rows upward.
 */
public class GameLevelLayout {
    private int w;
    private int h;
    private List<Step> steps;

    public static GameLevelLayout loadLayout(int world, int level) {
        // Levels are stored one world after another, from world 1.
        int index = level - 1;
        for (int i = 1; i < world; i++) {
            index += GameConstants.levelSize.get(i);
        }
        int[][] grid = MyUtil.util.readLevel(index);

        GameLevelLayout layout = new GameLevelLayout();
        layout.h = grid.length;
        layout.w = grid[0].length;
        // Keyed by step number, so the steps come out in path order.
        TreeMap<Integer, Step> steps = new TreeMap<>();
        for (int row = 0; row < layout.h; row++) {
            for (int col = 0; col < layout.w; col++) {
                if (grid[row][col] > 0) {
                    steps.put(grid[row][col], new Step(col, layout.h - 1 - row));
                }
            }
        }
        layout.steps = new ArrayList<>(steps.values());
        return layout;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public static class Step {
        private final int x;
        private final int y;

        public Step(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
