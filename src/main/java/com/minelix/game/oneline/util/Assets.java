/*
 * Holds the game's shared textures, fonts and saved settings in one instance that screens read
 * through getInstance(). init() builds the fonts and loads four texture atlases, then pulls named
 * regions from each one. load() opens the two preference stores. dispose() releases the graphics
 * only when load() has run, and then clears the instance. Fields stay null until their step runs,
 * so init() and load() must come before any region, style or preference is used.
 */
package com.minelix.game.oneline.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Assets {
    /**
     * Created eagerly; the null check in getInstance() only matters after dispose() has cleared
     * it.
     */
    public static Assets instance = new Assets();

    /**
     * Preferences named "set"; holds the music flag, which is mirrored in isMusic.
     */
    public Preferences set;
    public boolean isMusic;

    /**
     * Preferences named "score"; holds the tip count and the passed-level string.
     */
    public Preferences score;

    FreeTypeFontGenerator generator;
    public BitmapFont info;
    public Label.LabelStyle blackInfoStyle;
    public Label.LabelStyle levelInfoStyle;
    public Label.LabelStyle levelProgressStyle;
    public TextureAtlas gameMenu;
    public TextureAtlas levelMenu;
    public TextureAtlas game;
    public TextureAtlas result;


    public TextureRegionDrawable gameMenuMusicOn;
    public TextureRegionDrawable gameMenuMusicOff;
    public TextureRegion gameMenuStart;
    public TextureRegion gameMenuVideo;
    public TextureRegion gameMenuStore;

    public TextureRegion lvMenuLevelBg;
    public TextureRegion lvMenuLevelProgressBg;
    public TextureRegion subLvMenuStar;
    public TextureRegion subLvMenuUnStar;
    public TextureRegion subLvMenuOkBg;
    public TextureRegion subLvMenuLockBg;
    public TextureRegion subLvMenuUnLockBg;

    public TextureRegion bg;
    public TextureRegion gamePause;
    public TextureRegion gameBack;
    public TextureRegion gameRestart;
    public TextureRegion gameTip;
    public TextureRegion gameVideo;
    public TextureRegion gameCellBg;
    public TextureRegion gameSelectBg;
    public TextureRegion gameArrowL;
    public TextureRegion gameArrowR;
    public TextureRegion gameArrowT;
    public TextureRegion gameArrowB;
    public TextureRegion gameCellPadV;
    public TextureRegion gameCellPadH;

    public TextureRegion pauseBg;
    public TextureRegion okBg;
    public TextureRegion starBg;
    public TextureRegion decorateBg;
    public TextureRegion dialogBtnBg;
    public TextureRegionDrawable menuMusicOn;
    public TextureRegionDrawable menuMusicOff;

    /**
     * Private, so all access goes through the shared instance.
     */
    private Assets() {
    }

    public static Assets getInstance() {
        if (instance == null) {
            // The second null test stops two threads that both saw null from each creating an
            // instance.
            synchronized (Assets.class) {
                if (instance == null) {
                    instance = new Assets();
                }
            }
        }
        return instance;
    }

    public void init() {
        generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Marker.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = AssetsConstants.normalFontSize;
        // One font at the normal size backs both the black and the white label styles, so
        // disposing it affects both.
        info = generator.generateFont(parameter);
        blackInfoStyle = new Label.LabelStyle(info, Color.BLACK);
        levelInfoStyle = new Label.LabelStyle(info, Color.WHITE);

        FreeTypeFontGenerator.FreeTypeFontParameter parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter2.size = AssetsConstants.smallFontSize;
        // The small font is kept only inside levelProgressStyle, which is why dispose() frees it
        // through that style.
        BitmapFont info2 = generator.generateFont(parameter2);
        levelProgressStyle = new Label.LabelStyle(info2, Color.WHITE);
        // The generator is not needed once both fonts are built; the generated fonts stay usable
        // after it is disposed.
        generator.dispose();

        gameMenu = new TextureAtlas(Gdx.files.internal("img/gamemenu.atlas"));
        levelMenu = new TextureAtlas(Gdx.files.internal("img/lvmenu.atlas"));
        game = new TextureAtlas(Gdx.files.internal("img/game.atlas"));
        result = new TextureAtlas(Gdx.files.internal("img/result.atlas"));
        // These must run after the atlases above are loaded, because each one reads regions from
        // one of them.
        initGameMenu();
        initLevelMenu();
        initGame();
        initResult();
    }

    private void initGameMenu(){
        // The music toggles are wrapped as drawables, while the other regions stay plain.
        // findRegion returns null for a missing name, which shows up only when the field is used.
        gameMenuMusicOn = new TextureRegionDrawable(gameMenu.findRegion("btn_music_on"));
        gameMenuMusicOff = new TextureRegionDrawable(gameMenu.findRegion("btn_music_off"));
        gameMenuStart = gameMenu.findRegion("btn_start");
        gameMenuStore = gameMenu.findRegion("btn_shop");
        gameMenuVideo = gameMenu.findRegion("btn_video");
    }

    private void initLevelMenu(){
        lvMenuLevelBg = levelMenu.findRegion("bg_stage");
        lvMenuLevelProgressBg = levelMenu.findRegion("bg_star");
        subLvMenuStar = levelMenu.findRegion("img_star");
        subLvMenuUnStar = levelMenu.findRegion("img_star2");
        subLvMenuOkBg = levelMenu.findRegion("lv_finish");
        subLvMenuLockBg = levelMenu.findRegion("lv_lock");
        subLvMenuUnLockBg = levelMenu.findRegion("btn_lv");
    }

    private void initGame(){
        bg = game.findRegion("bg");
        gamePause = game.findRegion("btn_pause");
        gameBack = game.findRegion("btn_back");
        gameRestart = game.findRegion("btn_restart");
        gameTip = game.findRegion("btn_tip");
        gameVideo = game.findRegion("btn_video");
        gameCellBg = game.findRegion("img_bg");
        gameSelectBg = game.findRegion("img_tile");
        gameArrowL = game.findRegion("arrow_left");
        gameArrowR = game.findRegion("arrow_right");
        gameArrowT = game.findRegion("arrow_up");
        gameArrowB = game.findRegion("arrow_down");
        gameCellPadV = game.findRegion("img_tile_l");
        gameCellPadH = game.findRegion("img_tile_-");
    }

    private void initResult(){
        pauseBg = result.findRegion("bg_pause");
        okBg = result.findRegion("bg_over");
        starBg = result.findRegion("img_bigStar");
        decorateBg = result.findRegion("img_light");
        dialogBtnBg = result.findRegion("btn_bg");
        menuMusicOn = new TextureRegionDrawable(result.findRegion("music_on"));
        menuMusicOff = new TextureRegionDrawable(result.findRegion("music_off"));
    }

    public void load() {
        set = Gdx.app.getPreferences("set");
        // Music defaults to on when nothing has been saved.
        isMusic = set.getBoolean("music", true);
        score = Gdx.app.getPreferences("score");
    }

    public void updateMusic(boolean isMusic) {
        this.isMusic = isMusic;
        // flush() writes the change to storage at once.
        set.putBoolean("music", isMusic).flush();
    }

    public Integer getTipCoins() {
        // A fresh install starts with 3 tips.
        return score.getInteger("tip", 3);
    }

    public void updateTipCoin(int increment) {
        // Reads the count and then writes it back, so a negative increment spends tips, e.g. 3
        // with -1 stores 2.
        int tipCount = getTipCoins() + increment;
        score.putInteger("tip", tipCount).flush();
    }

    public String getPassedLevel() {
        // Returns an empty string when no level has been saved; the format of the string is left
        // to the callers.
        return score.getString("score", "");
    }

    public void savePassedLevel(String str) {
        score.putString("score", str).flush();
    }

    public void dispose() {
        // Without load() there is no preference store, and dispose() returns before freeing
        // anything.
        if (set == null) {
            return;
        }
        // Runs save() before the atlases and fonts are released, then clears the shared instance so
        // the next getInstance() makes a new one.
        save();
        gameMenu.dispose();
        levelMenu.dispose();
        result.dispose();
        game.dispose();
        info.dispose();
        levelProgressStyle.font.dispose();
        instance = null;
    }

    public void save() {

    }


}
