/*
 * Tracks, for one top level, which sub-levels are passed, which are open to play and which are
 * locked. The passed set is loaded from the GameScoreEntity singleton, and each new pass is saved
 * back to it. init rebuilds the open and locked sets from the passed set, so it must run after
 * every change to passedLevels.
 */
package com.minelix.game.oneline.data;

import com.minelix.game.oneline.util.GameConstants;

import java.util.HashSet;
import java.util.Set;

public class GameLevelProgress {
    private int topLevel;

    //未通过的关卡优先开放，优先开放的关卡id
    public Set<Integer> unLockedLevels;
    //未通过的关卡，锁定的关卡id
    public Set<Integer> lockedLevels;
    //已通过的关卡id
    public Set<Integer> passedLevels;

    public GameLevelProgress(int topLevel) {
        this.topLevel = topLevel;
        this.passedLevels = GameScoreEntity.getInstance().getPassedLevels(topLevel);

        init();
    }

    public int getPassedLevelNum() {
        return passedLevels.size();
    }

    //关卡通过
    //是否保存成功(true-第一次保存，false-不是第一次保存)
    public boolean levelPassed(int subLevel) {
        //不是第一次通过
        if (this.passedLevels.contains(subLevel))
            return false;

        // The in-memory set and the open and locked sets change before saving, so this tracker
        // reflects the pass whatever the save returns.
        this.passedLevels.add(subLevel);

        //重新初始化
        init();

        return GameScoreEntity.getInstance().savePassedLevel(topLevel, subLevel);
    }

    private void init() {
        //从未通过的关卡开始开放
        this.unLockedLevels = new HashSet<>();
        this.lockedLevels = new HashSet<>();

        for (int i = 1; i <= GameConstants.levelSize.get(this.topLevel); i++) {
            if (!this.passedLevels.contains(i)) {
                // The size is checked before adding, so four unpassed sub-levels open (sizes 0 to
                // 3 pass, 4 fails). For example, with 10 sub-levels and 1 and 2 passed, 3 to 6
                // open and 7 to 10 stay locked.
                if (this.unLockedLevels.size() <= 3)
                    this.unLockedLevels.add(i);
                else
                    this.lockedLevels.add(i);
            }
        }
    }
}
