/*
 * Holds passed sub-level ids grouped by top level, with both keys and values stored as text. The
 * map is read once from a JSON string supplied by Assets and written back whole through Assets
 * each time a new pass is added. A lazily created singleton lets callers of getInstance share and
 * edit the same map.
 */
package com.minelix.game.oneline.data;

import com.badlogic.gdx.utils.Json;
import com.minelix.game.oneline.util.Assets;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @description 已通过关卡的记录，按大关卡分组，以JSON形式保存到Assets中
 */
public class GameScoreEntity {

    public Map<String, Set<String>> passedScore;

    private static GameScoreEntity instance;

    public static GameScoreEntity getInstance() {
        if (instance == null) {
            synchronized (GameScoreEntity.class) {
                if (instance == null) instance = new GameScoreEntity();
            }
        }
        return instance;
    }

    private GameScoreEntity() {
        // An absent or empty stored string gives an empty map; otherwise libGDX Json parses the
        // string into a HashMap.
        String passedLevel = Assets.getInstance().getPassedLevel();
        if (passedLevel != null && !passedLevel.isEmpty())
            this.passedScore = new Json().fromJson(HashMap.class, passedLevel);
        else this.passedScore = new HashMap<>();
    }

    public Set<Integer> getPassedLevels(int topLevel) {
        // Keys are the top level as text, so top level 2 is looked up under "2". Each entry is
        // parsed with Integer.parseInt, which throws NumberFormatException on non-numeric text.
        Set<String> strings = this.passedScore.get(String.valueOf(topLevel));
        // A top level with no record returns a fresh empty set rather than null, so
        // GameLevelProgress can add to it.
        if (strings == null) return new HashSet<>();

        Set<Integer> ints = new HashSet<>();

        for (String s : strings) {
            ints.add(Integer.parseInt(s));
        }

        return ints;
    }

    //是否保存成功
    public boolean savePassedLevel(int topLevel, int subLevel) {
        Set<String> strings = this.passedScore.get(String.valueOf(topLevel));
        if (strings == null) {
            strings = new HashSet<>();
            this.passedScore.put(String.valueOf(topLevel), strings);
        }

        //第一次保存
        if (!strings.contains(String.valueOf(subLevel))) {
            strings.add(String.valueOf(subLevel));
            String s = new Json().toJson(this.passedScore);
            Assets.getInstance().savePassedLevel(s);

            return true;
        } else {
            return false;
        }
    }
}
