/*
 * Checks the game's rules below the menus: how passing levels unlocks and counts others, and how
 * passed levels persist through GameScoreEntity across a relaunch. It also checks how touching on
 * or beside the drawn path cuts or extends it, and how a hint replaces a wrong path with the
 * solution. Further tests cover how the next level crosses world ends and that every stored layout
 * is one line of single orthogonal steps. Tests that need a board open a GamePlayScreen directly.
 */
package com.minelix.game.oneline.screen;

import com.badlogic.gdx.math.Vector2;
import com.minelix.game.oneline.data.GameLevelLayout;
import com.minelix.game.oneline.data.GameScoreEntity;
import com.minelix.game.oneline.data.GameState;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.CellIdUtil;
import com.minelix.game.oneline.util.GameConstants;
import com.minelix.game.oneline.util.LevelState;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the jobs rest on: unlocking, saved progress, drawing the path, hints, moving on
 * and the level data.
 */
public class GameRulesTest extends GameTestSupport {

    @Test
    public void fourUnpassedSubLevelsAreOpenAtOnce() {
        // Passing 1, 2 and 5 of world 3 leaves 3, 4, 6 and 7 open and 8 locked, so the first four
        // unpassed sub-levels are open and passed ones are skipped.
        for (int subLevel : new int[]{1, 2, 5}) GameState.getInstance().levelPassed(3, subLevel);
        assertEquals(LevelState.PASSED, GameState.getInstance().getLevelState(3, 5));
        for (int subLevel : new int[]{3, 4, 6, 7}) {
            assertEquals(LevelState.UNLOCK, GameState.getInstance().getLevelState(3, subLevel));
        }
        assertEquals(LevelState.LOCK, GameState.getInstance().getLevelState(3, 8));
        // The overall count and the count for world 3 both read 3.
        assertEquals(3, GameState.getInstance().getPassedLevels());
        assertEquals(3, GameState.getInstance().getPassedLevels(3));
        // a second pass of the same level is not saved again
        assertFalse(GameState.getInstance().levelPassed(3, 2));
    }

    @Test
    public void passedLevelsAreKeptAsJsonAndReadBack() throws Exception {
        // Levels 7 and 12 of world 2 and level 30 of world 21 come back per world after a
        // relaunch; a world with none gives an empty set.
        GameScoreEntity.getInstance().savePassedLevel(2, 7);
        GameScoreEntity.getInstance().savePassedLevel(2, 12);
        GameScoreEntity.getInstance().savePassedLevel(21, 30);
        game.dispose();
        launch();
        assertEquals(new HashSet<>(Arrays.asList(7, 12)), GameScoreEntity.getInstance().getPassedLevels(2));
        assertEquals(new HashSet<>(Arrays.asList(30)), GameScoreEntity.getInstance().getPassedLevels(21));
        assertTrue(GameScoreEntity.getInstance().getPassedLevels(5).isEmpty());
    }

    /** The first layout of world 1 whose start cell has a neighbour on the board that is not step 2. */
    private GameLevelLayout layoutWithSideStep(Vector2[] side) {
        // Searches world 1's 40 levels for a start cell with a neighbour among steps 2 and later;
        // step 1 is skipped because it is the path's own next cell. The cell's point goes out
        // through side[0], and the play screen opens on that level.
        for (int level = 1; level <= 40; level++) {
            GameLevelLayout layout = GameLevelLayout.loadLayout(1, level);
            GameLevelLayout.Step start = layout.getSteps().get(0);
            for (int i = 2; i < layout.getSteps().size(); i++) {
                GameLevelLayout.Step step = layout.getSteps().get(i);
                // A distance of 1 means one column or one row apart, for example a start at (2,3)
                // and a step at (2,4).
                if (Math.abs(step.getX() - start.getX()) + Math.abs(step.getY() - start.getY()) == 1) {
                    game.setScreen(new GamePlayScreen(game, 1, level));
                    side[0] = cell(layout, i);
                    return layout;
                }
            }
        }
        throw new AssertionError("no such layout");
    }

    @Test
    public void touchingThePathCutsItAndTouchingBesideItBranches() throws Exception {
        Vector2[] side = new Vector2[1];
        GameLevelLayout layout = layoutWithSideStep(side);
        // After steps 0 to 3 are drawn, touching step 1 cuts the path back to steps 0 and 1.
        drag(play().board.getStage(), cells(layout, 0, 3));
        assertEquals(solution(layout, 4), path());

        drag(play().board.getStage(), cell(layout, 1));
        assertEquals(solution(layout, 2), path());

        // beside the start, not beside the end: the path goes on from the start instead
        drag(play().board.getStage(), side[0]);
        // The path is now the start plus the side cell, and step 1 is no longer in it.
        List<String> path = path();
        assertEquals(2, path.size());
        assertEquals(solution(layout, 1).get(0), path.get(0));
        assertFalse(path.contains(solution(layout, 2).get(1)));

        // a cell beside no cell of the path is refused
        play().restart();
        drag(play().board.getStage(), cell(layout, 2));
        assertEquals(solution(layout, 1), path());
    }

    @Test
    public void hintRewindsAWrongPathToTheSolution() throws Exception {
        Vector2[] side = new Vector2[1];
        GameLevelLayout layout = layoutWithSideStep(side);
        // Drags from the start to the side cell, making a two-cell path that leaves the solution.
        drag(play().board.getStage(), cell(layout, 0), side[0]);
        assertEquals(2, path().size());

        play().hint();
        frames(30);
        // The hint drops the wrong cell and shows the first 1 + HINT_STEP solution cells, for one
        // coin out of three.
        assertEquals(solution(layout, 1 + GameConstants.HINT_STEP), path());
        assertEquals(2, (int) Assets.getInstance().getTipCoins());
    }

    @Test
    public void nextLevelCrossesAWorldsEndAndLeavesAfterTheLast() {
        // Level 40 ends world 1, so the next level is 2-1, and 21-30 leads to 22-1; after 22-30
        // there is no next level, and the level list opens.
        game.setScreen(new GamePlayScreen(game, 1, 40));
        play().upgrade();
        assertTrue(hasLabel(play().board.getStage(), "Level-2-1"));

        game.setScreen(new GamePlayScreen(game, 21, 30));
        play().upgrade();
        assertTrue(hasLabel(play().board.getStage(), "Level-22-1"));

        game.setScreen(new GamePlayScreen(game, 22, 30));
        play().upgrade();
        assertTrue(game.getScreen() instanceof LevelScreen);
    }

    @Test
    public void everyLayoutIsOneSolvableLine() {
        int count = 0;
        for (int world = 1; world <= GameConstants.maxTopLevel; world++) {
            for (int level = 1; level <= GameConstants.levelSize.get(world); level++, count++) {
                GameLevelLayout layout = GameLevelLayout.loadLayout(world, level);
                String name = world + "-" + level;
                // Each board fits within 8 by 8 and has at least three steps. Every step lies
                // inside the board, on a cell not used before, one row or column from the last, so
                // the path is one unbroken line.
                assertTrue(name, layout.getW() <= 8 && layout.getH() <= 8 && layout.getSteps().size() >= 3);
                HashSet<String> seen = new HashSet<>();
                GameLevelLayout.Step last = null;
                for (GameLevelLayout.Step step : layout.getSteps()) {
                    assertTrue(name, step.getX() < layout.getW() && step.getY() < layout.getH());
                    assertTrue(name, seen.add(CellIdUtil.toId(step.getX(), step.getY())));
                    if (last != null) {
                        assertEquals(name, 1, Math.abs(step.getX() - last.getX()) + Math.abs(step.getY() - last.getY()));
                    }
                    last = step;
                }
            }
        }
        // The loop counts every level of every world, so levelSize must add up to totalLevels.
        assertEquals(GameConstants.totalLevels, count);
    }
}
