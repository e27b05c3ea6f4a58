/*
 * Keeps one GameLevelProgress per top level in a singleton map and answers pass counts and
 * per-sub-level states from it. The constructor builds trackers for top levels 1 through
 * maxTopLevel. getGameLevelProgress creates a missing one on demand, so any top level number
 * yields a tracker. Passing a level is delegated to the tracker, which updates its sets and
 * persists through GameScoreEntity.
 */
package com.minelix.game.oneline.data;

import com.minelix.game.oneline.util.GameConstants;
import com.minelix.game.oneline.util.LevelState;

import java.util.HashMap;
import java.util.Map;

public class GameState {
    private Map<Integer, GameLevelProgress> progressMap = new HashMap<>();

    private static volatile GameState instance;

    public static GameState getInstance() {
        if (instance == null) {
            synchronized (GameState.class) {
                if (instance == null) {
                    instance = new GameState();
                }
            }
        }

        return instance;
    }

    private GameState() {
        for (int i = 1; i <= GameConstants.maxTopLevel; i++)
            this.progressMap.put(i, new GameLevelProgress(i));
    }

    public int getPassedLevels() {
        int passedLevelNum = 0;
        // Only top levels 1 to maxTopLevel are summed; trackers created on demand for other
        // numbers are left out of the total.
        for (int i = 1; i <= GameConstants.maxTopLevel; i++)
            passedLevelNum += getGameLevelProgress(i).getPassedLevelNum();

        return passedLevelNum;
    }

    public int getPassedLevels(int topLevel) {
        return getGameLevelProgress(topLevel).getPassedLevelNum();
    }

    //关卡通过
    //是否保存成功(true-第一次保存，false-不是第一次保存)
    public boolean levelPassed(int topLevel, int subLevel) {
        return getGameLevelProgress(topLevel).levelPassed(subLevel);
    }

    //关卡状态获取
    public LevelState getLevelState(int topLevel, int subLevel) {
        GameLevelProgress gameLevelProgress = getGameLevelProgress(topLevel);
        // Passed is checked before open. A sub-level in neither set, including a number beyond the
        // top level's size, reports LOCK.
        if (gameLevelProgress.passedLevels.contains(subLevel))
            return LevelState.PASSED;

        else if (gameLevelProgress.unLockedLevels.contains(subLevel))
            return LevelState.UNLOCK;

        else return LevelState.LOCK;
    }

    /**
     * Caches a new tracker for an unseen top level so callers never get null.
     */
    private GameLevelProgress getGameLevelProgress(int topLevel) {
        GameLevelProgress gameLevelProgress = this.progressMap.get(topLevel);
        if (gameLevelProgress == null) {
            gameLevelProgress = new GameLevelProgress(topLevel);
            this.progressMap.put(topLevel, gameLevelProgress);
        }
        return gameLevelProgress;
    }
}
