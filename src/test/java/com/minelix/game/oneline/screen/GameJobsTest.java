/*
 * Drives the whole game through GameTestSupport the way a player would: tapping actors, pressing
 * keys, dragging over board cells and stepping frames. Each test then checks the screen shown, the
 * processor that holds input, the labels, stored preferences, the coin count and the events the
 * listener received. The helpers walk from the main menu by child position, so they rely on the
 * level list holding one group per world, with each item's first child as the tap target. The
 * tests expect a start with three coins and no level passed. Both A and BACK act as the back key.
 */
package com.minelix.game.oneline.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.minelix.game.oneline.data.GameLevelLayout;
import com.minelix.game.oneline.data.GameState;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.model.GameStateEnum;
import com.minelix.game.oneline.screen.stage.AdsConfirmStage;
import com.minelix.game.oneline.screen.stage.GlobalAdsConfirmStage;
import com.minelix.game.oneline.sprite.sublevel.item.LockedSubLevelItem;
import com.minelix.game.oneline.sprite.sublevel.item.PassedSubLevelItem;
import com.minelix.game.oneline.sprite.sublevel.item.SubLevelItem;
import com.minelix.game.oneline.sprite.sublevel.item.UnLockSubLevelItem;
import com.minelix.game.oneline.util.AESCrypt;
import com.minelix.game.oneline.util.Assets;
import com.minelix.game.oneline.util.LevelState;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * One test for each job that a player meets.
 */
public class GameJobsTest extends GameTestSupport {

    /**
     * Casts to GameMenuScreen, so a wrong screen makes the helper throw at once.
     */
    private Stage menuStage() {
        return ((GameMenuScreen) game.getScreen()).stage;
    }

    private void openLevelList() {
        tap(image(menuStage(), Assets.getInstance().gameMenuStart));
    }

    /**
     * World n is child n-1 of the level list, and the tap goes to that group's first child.
     */
    private void openSubLevels(int world) {
        openLevelList();
        Group item = (Group) ((LevelScreen) game.getScreen()).levelMenu.getChildren().get(world - 1);
        tap(item.getChildren().get(0));
    }

    /**
     * Tiles are indexed from zero, so sub-level n is itemList entry n-1.
     */
    private SubLevelItem tile(int subLevel) {
        return ((SubLevelScreen) game.getScreen()).levelMenu.itemList.get(subLevel - 1);
    }

    private void openBoard(int world, int subLevel) {
        openSubLevels(world);
        tap(tile(subLevel).getChildren().get(0));
    }

    /**
     * Drags across every solution cell from step 0 to the last, then runs one frame before the
     * caller checks the results.
     */
    private void solve(int world, int subLevel) {
        GameLevelLayout layout = GameLevelLayout.loadLayout(world, subLevel);
        drag(play().board.getStage(), cells(layout, 0, layout.getSteps().size() - 1));
        frames(1);
    }

    @Test
    public void startOpensTheMenuWithMusic() {
        assertTrue(game.getScreen() instanceof GameMenuScreen);
        // A fresh start shows three coins, the same amount that each video reward adds.
        assertTrue(hasLabel(menuStage(), "coin:3"));
        assertEquals(1, musicPlaying());
    }

    @Test
    public void menuMusicButtonSwitchesAndStoresTheChoice() {
        openLevelList();
        // A on the level list returns to the menu, and the music keeps playing across the switch.
        key(Input.Keys.A);
        assertEquals(1, musicPlaying());
        tap(image(menuStage(), Assets.getInstance().gameMenuMusicOn));
        assertEquals(0, musicPlaying());
        // The default passed here is the opposite of the expected value, so a missing 'music' key
        // in 'set' would fail the check.
        assertFalse(Gdx.app.getPreferences("set").getBoolean("music", true));
        Image music = image(menuStage(), Assets.getInstance().gameMenuMusicOff);

        tap(music);
        assertEquals(1, musicPlaying());
        assertTrue(Gdx.app.getPreferences("set").getBoolean("music", false));
        // The same Image is kept and only its drawable is swapped, so the test can hold one
        // reference across both taps.
        assertSame(Assets.getInstance().gameMenuMusicOn, music.getDrawable());
    }

    @Test
    public void menuShopOffersTheVideoForCoins() {
        tap(image(menuStage(), Assets.getInstance().gameMenuStore));
        // While the confirm stage is shown, it holds input instead of the menu.
        assertTrue(input() instanceof GlobalAdsConfirmStage);

        tap(button(inputStage(), "OK"));
        assertEquals(EventEnum.VIDEO_BTN, events.get(0));
        // The shop passes origin 3 with VIDEO_BTN; the reward turns three coins into six, and the
        // menu label follows.
        assertEquals(3, values.get(0).get("origin"));
        assertEquals(6, (int) Assets.getInstance().getTipCoins());
        assertTrue(hasLabel(menuStage(), "coin:6"));
        // Input returns to the menu's multiplexer after OK, after Cancel and after BACK; only OK
        // publishes, so the list holds one event.
        assertTrue(input() instanceof InputMultiplexer);

        tap(image(menuStage(), Assets.getInstance().gameMenuStore));
        tap(button(inputStage(), "Cancel"));
        assertTrue(input() instanceof InputMultiplexer);
        tap(image(menuStage(), Assets.getInstance().gameMenuStore));
        key(Input.Keys.BACK);
        assertTrue(input() instanceof InputMultiplexer);
        assertEquals(1, events.size());
    }

    @Test
    public void menuBackAsksToExit() {
        // Back on the menu only publishes EXIST; exiting is left to the launcher.
        key(Input.Keys.A);
        assertEquals(EventEnum.EXIST, events.get(0));
    }

    @Test
    public void levelListShowsProgressScrollsAndGoesBack() {
        openLevelList();
        LevelScreen screen = (LevelScreen) game.getScreen();
        // Overall progress reads 0 / 860, the list reaches world 22, and a world shows 0 / 30.
        assertTrue(hasLabel(screen.stage, "0 / 860"));
        assertTrue(hasLabel(screen.stage, "Level 22"));
        assertTrue(hasLabel(screen.stage, "0 / 30"));

        Actor firstRow = ((Group) screen.levelMenu.getChildren().get(0)).getChildren().get(0);
        float y = firstRow.getY();
        // Four drag steps of 30 pixels, 120 in all, lift the first row by exactly 120, so the list
        // follows the finger while it is held.
        input().touchDown(WIDTH / 2, 600, 0, 0);
        for (int step = 1; step <= 4; step++) input().touchDragged(WIDTH / 2, 600 - 30 * step, 0);
        float afterPan = firstRow.getY();
        assertEquals(y + 120, afterPan, 0.01);
        // Frames that pass while the finger is still down do not move the row; after release,
        // frames carry it further.
        frames(3);
        assertEquals(afterPan, firstRow.getY(), 0.01);
        input().touchUp(WIDTH / 2, 480, 0, 0);
        frames(3);
        assertTrue(firstRow.getY() > afterPan);

        tap(image(screen.stage, Assets.getInstance().gameBack));
        assertTrue(game.getScreen() instanceof GameMenuScreen);
        openLevelList();
        key(Input.Keys.A);
        assertTrue(game.getScreen() instanceof GameMenuScreen);

        openSubLevels(2);
        assertTrue(game.getScreen() instanceof SubLevelScreen);
        // World 2 holds 40 sub-levels.
        assertEquals(40, ((SubLevelScreen) game.getScreen()).levelMenu.itemList.size());
    }

    @Test
    public void subLevelGridShowsStatesAndOpensOnlyOpenTiles() {
        // With 1-1 passed, tiles 2 to 5 are open and tile 6 is locked, because four unpassed
        // sub-levels are open at a time.
        GameState.getInstance().levelPassed(1, 1);
        openSubLevels(1);
        assertTrue(tile(1) instanceof PassedSubLevelItem);
        for (int i = 2; i <= 5; i++) assertTrue(tile(i) instanceof UnLockSubLevelItem);
        assertTrue(tile(6) instanceof LockedSubLevelItem);

        // A locked tile ignores taps, and the grid stays on screen.
        tap(tile(6).getChildren().get(0));
        assertTrue(game.getScreen() instanceof SubLevelScreen);
        tap(image(((SubLevelScreen) game.getScreen()).stage, Assets.getInstance().gameBack));
        assertTrue(game.getScreen() instanceof LevelScreen);

        openSubLevelsFromList(1);
        key(Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof LevelScreen);
        openSubLevelsFromList(1);
        tap(tile(1).getChildren().get(0));
        assertTrue(game.getScreen() instanceof GamePlayScreen);
    }

    /** Input is back with the board: its multiplexer ends with the play screen. */
    private boolean playing() {
        // peek gives the last processor, so this is true only when the play screen is last in the
        // multiplexer again, not while a dialog holds input.
        return input() instanceof InputMultiplexer && ((InputMultiplexer) input()).getProcessors().peek() == play();
    }

    private void openSubLevelsFromList(int world) {
        Group item = (Group) ((LevelScreen) game.getScreen()).levelMenu.getChildren().get(world - 1);
        tap(item.getChildren().get(0));
    }

    @Test
    public void drawingTheWholeLineWinsAndRecordsThePass() {
        openBoard(1, 2);
        // The board names its level as 'Level-world-sub'.
        assertTrue(hasLabel(play().board.getStage(), "Level-1-2"));
        solve(1, 2);

        assertTrue(play().board.succeed);
        assertEquals(GameStateEnum.SUCCEED, play().state);
        assertEquals(LevelState.PASSED, GameState.getInstance().getLevelState(1, 2));
        // Passing a level writes a non-empty 'score' string to the preferences.
        assertFalse(Gdx.app.getPreferences("score").getString("score").isEmpty());
        assertEquals(EventEnum.LEVEL_PASSED, events.get(events.size() - 1));
        Map<String, ?> val = values.get(values.size() - 1);
        // The event carries the level as 'world-sub' and the total passed so far, which is 1 here.
        assertEquals("1-2", val.get("level"));
        assertEquals(1, val.get("total"));
    }

    @Test
    public void restartTakesThePathBackToTheStart() throws Exception {
        openBoard(1, 1);
        GameLevelLayout layout = GameLevelLayout.loadLayout(1, 1);
        // Drawing steps 0 to 3 leaves four cells, and restart leaves only the start cell.
        drag(play().board.getStage(), cells(layout, 0, 3));
        assertEquals(solution(layout, 4), path());

        tap(image(play().board.getStage(), Assets.getInstance().gameRestart));
        assertEquals(solution(layout, 1), path());
    }

    @Test
    public void tipSpendsACoinAndShowsTheNextCells() throws Exception {
        // Opens world 5, level 1 directly, skipping the menus.
        game.setScreen(new GamePlayScreen(game, 5, 1));
        GameLevelLayout layout = GameLevelLayout.loadLayout(5, 1);
        // The tip button's text is a newline followed by the coin count, so '\n3' finds it while
        // three coins are held.
        tap(button(play().board.getStage(), "\n3"));
        frames(30);
        // One hint from the start cell gives seven cells in all and costs one coin; the button
        // then reads '\n2' and HINT_ENOUGH is published.
        assertEquals(solution(layout, 7), path());
        assertEquals(2, (int) Assets.getInstance().getTipCoins());
        assertTrue(button(play().board.getStage(), "\n2") != null);
        assertEquals(EventEnum.HINT_ENOUGH, events.get(0));

        // At zero coins the hint leaves the path on its start cell and publishes HINT_MISS
        // instead.
        Assets.getInstance().updateTipCoin(-2);
        play().restart();
        tap(button(play().board.getStage(), "\n2"));
        frames(30);
        assertEquals(solution(layout, 1), path());
        assertEquals(0, (int) Assets.getInstance().getTipCoins());
        assertEquals(EventEnum.HINT_MISS, events.get(1));
    }

    @Test
    public void videoButtonInPlayGivesCoins() {
        openBoard(1, 1);
        tap(image(play().board.getStage(), Assets.getInstance().gameVideo));
        // The video confirm takes input; OK publishes HINT_ADD_BY_VIDEO, and the launcher's three
        // coins make six, which the tip button shows.
        assertTrue(input() instanceof AdsConfirmStage);

        tap(button(inputStage(), "OK"));
        assertEquals(EventEnum.HINT_ADD_BY_VIDEO, events.get(0));
        assertEquals(6, (int) Assets.getInstance().getTipCoins());
        assertTrue(button(play().board.getStage(), "\n6") != null);
        assertTrue(playing());

        tap(image(play().board.getStage(), Assets.getInstance().gameVideo));
        tap(button(inputStage(), "Cancel"));
        assertTrue(playing());
        tap(image(play().board.getStage(), Assets.getInstance().gameVideo));
        // Cancel and A both close the dialog without a reward and give input back to the board.
        key(Input.Keys.A);
        assertTrue(playing());
    }

    @Test
    public void pauseDialogContinuesTogglesSoundAndLeaves() {
        openBoard(1, 1);
        tap(image(play().board.getStage(), Assets.getInstance().gamePause));
        // Pause sets the PAUSE state and opens a dialog that takes input.
        assertEquals(GameStateEnum.PAUSE, play().state);
        Stage dialog = inputStage();

        Image sound = image(dialog, Assets.getInstance().menuMusicOn);
        tap(sound);
        // The sound toggle clears the shared music flag, stops the music and swaps the icon in
        // place.
        assertFalse(Assets.getInstance().isMusic);
        assertEquals(0, musicPlaying());
        assertSame(Assets.getInstance().menuMusicOff, sound.getDrawable());

        tap(button(dialog, "Continue"));
        assertEquals(GameStateEnum.RUN, play().state);
        // BACK while running pauses, A while paused resumes, and A again pauses so that Menu can
        // be tapped.
        key(Input.Keys.BACK);
        assertEquals(GameStateEnum.PAUSE, play().state);
        key(Input.Keys.A);
        assertEquals(GameStateEnum.RUN, play().state);

        key(Input.Keys.A);
        tap(button(inputStage(), "Menu"));
        assertTrue(game.getScreen() instanceof GameMenuScreen);
    }

    @Test
    public void successDialogLeadsOnOrBack() {
        openBoard(1, 1);
        solve(1, 1);
        // Next Level reloads the play screen with 1-2, back in RUN and with succeed cleared.
        tap(button(inputStage(), "Next Level"));
        assertTrue(hasLabel(play().board.getStage(), "Level-1-2"));
        assertEquals(GameStateEnum.RUN, play().state);
        assertFalse(play().board.succeed);

        solve(1, 2);
        // A on the success dialog goes to the level list, not to the sub-level grid.
        key(Input.Keys.A);
        assertTrue(game.getScreen() instanceof LevelScreen);

        openSubLevelsFromList(1);
        tap(tile(3).getChildren().get(0));
        solve(1, 3);
        tap(button(inputStage(), "Main Menu"));
        assertTrue(game.getScreen() instanceof GameMenuScreen);
    }

    @Test
    public void progressAndCoinsLastToTheNextStart() throws Exception {
        openBoard(1, 1);
        solve(1, 1);
        // A hint after solving still spends a coin, three down to two, and both the coins and the
        // progress survive dispose and relaunch.
        play().hint();
        game.dispose();

        launch();
        assertTrue(hasLabel(menuStage(), "coin:2"));
        openLevelList();
        // '1 / 860' shows that the pass was reloaded from storage.
        assertTrue(hasLabel(((LevelScreen) game.getScreen()).stage, "1 / 860"));
        assertEquals(LevelState.PASSED, GameState.getInstance().getLevelState(1, 1));
    }

    @Test
    public void aesCryptRoundTripsAsHexAndRefusesBadInput() {
        // The output is lower-case hex in whole bytes. A wrong key yields different text instead
        // of an error, while the odd-length 'abc' and null plain text both return 'ERROR'.
        String secret = AESCrypt.encrypt("一画到底 level 7", "key");
        assertTrue(secret.matches("([0-9a-f]{2})+"));
        assertEquals("一画到底 level 7", AESCrypt.decrypt(secret, "key"));
        assertNotEquals("一画到底 level 7", AESCrypt.decrypt(secret, "other key"));
        assertEquals("ERROR", AESCrypt.decrypt("abc", "key"));
        assertEquals("ERROR", AESCrypt.encrypt(null, "key"));
    }
}
