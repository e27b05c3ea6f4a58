/*
 * Base for JUnit tests that run MainGame without a window. A static setup starts a headless libGDX
 * application once per JVM and swaps in stub GL, graphics, input and audio, so rendering needs no
 * GPU and music state can be inspected. Before each test the saved preferences are cleared, the
 * GameScoreEntity and GameState singletons are reset, and a fresh game is created whose event sink
 * records every event before passing it to the desktop launcher. Gesture helpers turn stage points
 * into window coordinates, feed them to the current input processor and then render one frame.
 * Lookup helpers walk the actor tree to find buttons, images, labels and board cells.
 */
package com.minelix.game.oneline.screen;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.minelix.game.oneline.DesktopLauncher;
import com.minelix.game.oneline.MainGame;
import com.minelix.game.oneline.data.GameLevelLayout;
import com.minelix.game.oneline.data.GameScoreEntity;
import com.minelix.game.oneline.data.GameState;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.sprite.game.GameBoard;
import com.minelix.game.oneline.sprite.game.GameCell;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.CellIdUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Runs MainGame headless with the desktop launcher's listener, as the desktop start joins them;
 * the test is the backend: it renders frames and sends taps, drags and keys at window
 * coordinates to the processor that the screens set.
 */
public abstract class GameTestSupport {
    /**
     * Fixed window size that the mock graphics report, so stage-to-screen mapping is the same in
     * every test.
     */
    protected static final int WIDTH = 540, HEIGHT = 800;
    /** The headless preferences live under the user's home; the tests keep a folder of their own. */
    private static final String PREFS = ".prefs-oneline-test/";
    private static boolean started;
    /**
     * Every track created since startup, across all launches, is kept here and never removed.
     * Disposed tracks report not playing, so only live ones are counted.
     */
    protected static final List<Music> musics = new ArrayList<>();

    protected MainGame game;
    /**
     * Parallel lists: values.get(i) is the payload that was sent with events.get(i).
     */
    protected final List<EventEnum> events = new ArrayList<>();
    protected final List<Map<String, ?>> values = new ArrayList<>();

    @BeforeClass
    public static void startGdx() {
        if (started) return;
        started = true;
        // Removes preferences left from an earlier run before the application starts, so the first
        // test sees no saved state.
        deleteAll(new File(System.getProperty("user.home"), PREFS));
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        config.preferencesDirectory = PREFS;
        // The adapter is empty; the game is driven only through frames(), never by the application
        // itself.
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Stub GL: every call returns 1 for int, long or float results, false, "" or null
        // otherwise, and glGetError returns 0 so no error is ever reported.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // SpriteBatch checks that its shader compiled and linked.
                    if ((name.equals("glGetShaderiv") && (int) args[1] == GL20.GL_COMPILE_STATUS)
                            || (name.equals("glGetProgramiv") && (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    // A result of 1 makes every handle the GL is asked to create non-zero.
                    return name.equals("glGetError") ? 0 : answer(method.getReturnType(), 1);
                });
        // The fixed delta means each frame advances game time by exactly one sixtieth of a second,
        // so 60 frames are one second of animation.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return WIDTH;
            }

            @Override
            public int getHeight() {
                return HEIGHT;
            }

            @Override
            public int getBackBufferWidth() {
                return WIDTH;
            }

            @Override
            public int getBackBufferHeight() {
                return HEIGHT;
            }

            @Override
            public float getDeltaTime() {
                return 1 / 60f;
            }
        };
        // Keeps the processor that screens set, so input() can send events to it.
        Gdx.input = new MockInput() {
            private InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        // Music is tracked and sounds are inert proxies; every other audio call returns null.
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[]{Audio.class},
                (proxy, method, args) -> method.getName().equals("newMusic") ? newMusic()
                        : method.getName().equals("newSound") ? proxy(Sound.class) : null);
    }

    private static Music newMusic() {
        // A one-element array holds state that the handler lambda can change: play sets it, stop,
        // pause and dispose clear it, and isPlaying reads it.
        boolean[] playing = {false};
        Music music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class[]{Music.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "play":
                            playing[0] = true;
                            break;
                        case "stop":
                        case "pause":
                        case "dispose":
                            playing[0] = false;
                            break;
                        case "isPlaying":
                            return playing[0];
                    }
                    // Calls that report no state of their own return the zero defaults from
                    // answer.
                    return answer(method.getReturnType(), 0);
                });
        musics.add(music);
        return music;
    }

    /** How many background tracks are playing. */
    protected static long musicPlaying() {
        return musics.stream().filter(Music::isPlaying).count();
    }

    /**
     * A proxy whose every method returns answer(type, 0).
     */
    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> answer(method.getReturnType(), 0));
    }

    /**
     * Default results: int, long and float get number, boolean gets false, String gets "", and
     * void or object types get null.
     */
    private static Object answer(Class<?> type, int number) {
        if (type == int.class) return number;
        if (type == long.class) return (long) number;
        if (type == float.class) return (float) number;
        if (type == boolean.class) return false;
        if (type == String.class) return "";
        return null;
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. A
     * missing path yields null children and a silent failed delete.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

    @Before
    public void startGame() throws Exception {
        // Clears both stores the game saves to and flushes them, so each test starts from empty
        // saved data.
        for (String name : new String[]{"set", "score"}) {
            Preferences preferences = Gdx.app.getPreferences(name);
            preferences.clear();
            preferences.flush();
        }
        launch();
    }

    /** A new start of the program: the singletons read the preferences again. */
    protected void launch() throws Exception {
        // Sets each static "instance" field to null so the next access builds a new singleton that
        // reads the preferences again. A class without that field throws NoSuchFieldException.
        for (Class<?> type : new Class[]{GameScoreEntity.class, GameState.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        DesktopLauncher launcher = new DesktopLauncher();
        // Records the event, then forwards it, so tests can assert on events while the launcher
        // still handles them.
        game = new MainGame((source, eventEnum, val, callback) -> {
            events.add(eventEnum);
            values.add(val);
            launcher.onEvent(source, eventEnum, val, callback);
        });
        game.create();
        // One frame lets the first screen lay out and set its input processor before the test
        // acts.
        frames(1);
    }

    @After
    public void stopGame() {
        game.dispose();
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    protected InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** The stage that takes touches first: the input processor itself or the head of its multiplexer. */
    protected Stage inputStage() {
        InputProcessor processor = input();
        // Assumes the processor is a Stage or a multiplexer whose first entry is a Stage; anything
        // else fails the cast.
        return (Stage) (processor instanceof InputMultiplexer
                ? ((InputMultiplexer) processor).getProcessors().get(0) : processor);
    }

    protected void key(int keycode) {
        input().keyDown(keycode);
        input().keyUp(keycode);
        frames(1);
    }

    /** A touch and release at a point of the stage (y up), sent at window coordinates. */
    protected void tap(Stage stage, float x, float y) {
        // The conversion flips y to the window's y-down axis. If the stage fills the 540x800
        // window at scale 1, stage (100, 700) becomes window (100, 100). The casts drop fractions,
        // and the pointer and button are both 0.
        Vector2 at = stage.stageToScreenCoordinates(new Vector2(x, y));
        input().touchDown((int) at.x, (int) at.y, 0, 0);
        input().touchUp((int) at.x, (int) at.y, 0, 0);
        frames(1);
    }

    protected void tap(Actor actor) {
        // The centre is taken in local coordinates and then mapped through every parent into stage
        // space.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), centre.x, centre.y);
    }

    /** One finger down at the first point, moved through the others in small steps, then lifted. */
    protected void drag(Stage stage, Vector2... points) {
        Vector2 at = stage.stageToScreenCoordinates(points[0].cpy());
        input().touchDown((int) at.x, (int) at.y, 0, 0);
        for (int i = 1; i < points.length; i++) {
            // Each segment is split into quarters. From (0,0) to (40,0) the drags land at x = 10,
            // 20, 30 and 40, so the last point of every segment is reached exactly. With a single
            // point the release happens where the touch began.
            for (int step = 1; step <= 4; step++) {
                at = stage.stageToScreenCoordinates(points[i - 1].cpy().lerp(points[i], step / 4f));
                input().touchDragged((int) at.x, (int) at.y, 0);
            }
        }
        input().touchUp((int) at.x, (int) at.y, 0, 0);
        frames(1);
    }

    protected static Actor find(Stage stage, Predicate<Actor> test) {
        return find(stage.getRoot(), test);
    }

    /**
     * Pre-order search: a matching group is returned before any of its children, and the first
     * match wins.
     */
    private static Actor find(Group group, Predicate<Actor> test) {
        SnapshotArray<Actor> children = group.getChildren();
        for (Actor child : children) {
            if (test.test(child)) return child;
            if (child instanceof Group) {
                Actor found = find((Group) child, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Actor button(Stage stage, String text) {
        return find(stage, a -> a instanceof TextButton && ((TextButton) a).getText().toString().equals(text));
    }

    protected static Image image(Stage stage, Object region) {
        // Matches by identity, either with the drawable itself or with the region inside a
        // TextureRegionDrawable.
        return (Image) find(stage, a -> a instanceof Image && ((Image) a).getDrawable() != null
                && (((Image) a).getDrawable() == region
                || ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == region));
    }

    protected static boolean hasLabel(Stage stage, String text) {
        return find(stage, a -> a instanceof Label && ((Label) a).getText().toString().equals(text)) != null;
    }

    protected GamePlayScreen play() {
        return (GamePlayScreen) game.getScreen();
    }

    /** The centre of the cell of solution step index, in stage coordinates. */
    protected Vector2 cell(GameLevelLayout layout, int index) {
        // Only valid while the current screen is a GamePlayScreen, because play() casts it.
        GameBoard board = play().board;
        // Cells sit one pitch apart from the board's lower-left corner, with step y growing
        // upward. With a cell size of 80 and padding of 10 the pitch is 90, so step (2,1) is
        // centred at board.x + 220 and board.y + 130.
        float pitch = AssetsConstants.GameInfo.gameCellSize + AssetsConstants.GameInfo.gameCellPadding;
        GameLevelLayout.Step step = layout.getSteps().get(index);
        return new Vector2(board.getX() + step.getX() * pitch + AssetsConstants.GameInfo.gameCellSize / 2,
                board.getY() + step.getY() * pitch + AssetsConstants.GameInfo.gameCellSize / 2);
    }

    /** Solution cells from..to, in order. */
    protected Vector2[] cells(GameLevelLayout layout, int from, int to) {
        // Both ends are inclusive: from 0 to 3 gives four points.
        Vector2[] points = new Vector2[to - from + 1];
        for (int i = from; i <= to; i++) points[i - from] = cell(layout, i);
        return points;
    }

    /** The player's path as cell ids. */
    @SuppressWarnings("unchecked")
    protected List<String> path() throws Exception {
        // Reads the board's private list of chosen cells in the order the player picked them.
        Field field = GameBoard.class.getDeclaredField("chooseCells");
        field.setAccessible(true);
        List<String> ids = new ArrayList<>();
        for (GameCell cell : (List<GameCell>) field.get(play().board)) ids.add(cell.getCellId());
        return ids;
    }

    /** The first count solution cells as ids, as the board names them. */
    protected static List<String> solution(GameLevelLayout layout, int count) {
        List<String> ids = new ArrayList<>();
        // The count is clamped to the number of steps, so a count past the end returns the whole
        // solution and 0 returns an empty list. A negative count makes subList throw.
        for (GameLevelLayout.Step step : layout.getSteps().subList(0, Math.min(count, layout.getSteps().size()))) {
            ids.add(CellIdUtil.toId(step.getX(), step.getY()));
        }
        return ids;
    }
}
