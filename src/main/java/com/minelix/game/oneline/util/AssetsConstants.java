/*
 * Computes, once when the class initializes, the pixel sizes and positions of the UI elements from
 * the live screen size, scaled against a 650x960 design viewport. The fields wrate and hrate are
 * the ratios of the real width and height to that viewport. Many heights keep a fixed aspect ratio
 * by multiplying a width by a constant pixel ratio. The fields are static and not final, and later
 * initializers read earlier ones, so declaration order matters. Gdx.graphics must be ready before
 * this class loads.
 */
package com.minelix.game.oneline.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class AssetsConstants {
    /**
     * Read only once, so a later window resize updates neither these fields nor any field derived
     * from them.
     */
    public static float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
    public static float viewPortWidth = 650, viewPortHeight = 960;
    /**
     * Example: on a 1300x1920 screen, wrate and hrate are both 2, so normalFontSize is 56 and
     * smallFontSize is 40.
     */
    public static float wrate = width/viewPortWidth, hrate = height/viewPortHeight;
    public static int normalFontSize = (int) (28 * wrate);
    public static int smallFontSize = (int) (20 * wrate);

    public static float levelMenuH = height*13/16;
    /**
     * levelBgH keeps a 638:113 width-to-height ratio, and levelBgX centres the background
     * horizontally; with a width of 650, levelBgW is about 557.14 and levelBgH about 98.68.
     */
    public static float levelBgW = width*6/7, levelBgH = levelBgW/638*113, levelBgX = (width - levelBgW)/2;
    public static float levelMenuPad = (float)Math.floor(10 * hrate);
    /**
     * The progress bar spans from 3.8/6 to 5.6/6 of the background width, and levelProgressOffsetY
     * centres it vertically within levelBgH.
     */
    public static float levelProgressW = levelBgW*1.8f/6, levelProgressH = levelProgressW*41/192,
            levelProgressX = levelBgX + levelBgW*3.8f/6, levelProgressOffsetY = (levelBgH - levelProgressH)/2;
    public static float subLevelItemSize = (float)Math.floor(width/8),
            subLevelStarSize = subLevelItemSize*34/124, subLevelItemOffsetX = subLevelItemSize/2;

    /**
     * The pause button's right edge sits one button width from the screen's right edge, and its
     * bottom sits two button heights below the top; the back button reuses that position.
     */
    public static float menuPauseBtnW = 37*wrate, menuPauseBtnH = menuPauseBtnW*47/37,
            menuPauseBtnX = width - menuPauseBtnW*2, menuPauseBtnY = height - menuPauseBtnH*2;
    public static float menuBackBtnW = 23*wrate, menuBackBtnH = menuBackBtnW*40/23,
            menuBackBtnX = menuPauseBtnX, menuBackBtnY = menuPauseBtnY;

    public static float gameResultW = width*2/3, gameResultH = gameResultW*528/580,
            gameResultX = (width - gameResultW)/2, gameResultY = (height - gameResultH)/2;
    public static float gameResultBtnW = gameResultW/2, gameResultBtnH = gameResultBtnW*84/290,
            gameResultBtnX = (width - gameResultBtnW)/2, gameResultBtnPad = gameResultBtnH/2,
            gameResultBtnOffsetY = gameResultH/2 - gameResultBtnH*2 - gameResultBtnPad;
    public static float gameResultBgDecorateW = gameResultW*375/580, gameResultBgDecorateH = gameResultBgDecorateW*379/375,
            gameResultBgDecorateX = (width - gameResultBgDecorateW)/2,
            gameResultBgDecorateY = gameResultY + gameResultH - gameResultBgDecorateH/2;
    public static float gameResultBgStarW = gameResultW*160/580, gameResultBgStarH = gameResultBgStarW*180/160,
            gameResultBgStarX = (width - gameResultBgStarW)/2,
            gameResultBgStarY = gameResultBgDecorateY + (gameResultBgDecorateH - gameResultBgStarH)*3/4;

    /**
     * The pause panel has the same width as the result panel but uses a 528/472 ratio, so it is
     * taller.
     */
    public static float gamePauseW = gameResultW, gamePauseH = gamePauseW*528/472,
            gamePauseX = (width - gamePauseW)/2, gamePauseY = (height - gamePauseH)/2;
    public static float gamePauseBtnW = gameResultBtnW, gamePauseBtnH = gamePauseBtnW*84/290,
            gamePauseBtnX = (width - gamePauseBtnW)/2, gamePauseBtnPad = gamePauseBtnH/2,
            gamePauseBtnOffsetY = (gamePauseH - gamePauseBtnH*3 - gamePauseBtnPad*2)/2;

    public static class MenuInfo{
        /**
         * gameMenuY puts the start button one button height below the vertically centred position.
         */
        public static float gameMenuStartW = width*3/5, gameMenuStartH = gameMenuStartW*114/506,
                gameMenuX = (width - gameMenuStartW)/2, gameMenuY = (height - gameMenuStartH)/2 - gameMenuStartH;
        /**
         * The square music and store buttons sit below the start button, one pad apart. The music
         * button ends half a pad left of the screen centre, and the store button starts half a pad
         * right of it.
         */
        public static float gameMenuMusicW = gameMenuStartH, gameMenuMusicH = gameMenuStartH,
                gameMenuBtnPad = gameMenuStartH/2,
                gameMenuMusicX = (width - gameMenuBtnPad)/2 - gameMenuMusicW,
                gameMenuMusicY = gameMenuY - gameMenuMusicH - gameMenuBtnPad;
        public static float gameMenuStoreW = gameMenuMusicW, gameMenuStoreH = gameMenuMusicH,
                gameMenuStoreX = gameMenuMusicX + gameMenuMusicW + gameMenuBtnPad,
                gameMenuStoreY = gameMenuMusicY;
    }
    public static class LevelInfo{
        public static float STAR_TIP_X = (width - levelProgressW)/2, STAR_TIP_Y = height - levelProgressH*3;

        /**
         * Twelve colours given as 0xRRGGBBAA values, each with full alpha.
         */
        public static Color[] levelBgColor = {
            new Color(0x42BE44FF),new Color(0x09E9B3FF),new Color(0x10C0EFFF),new Color(0X1576E1FF),
            new Color(0X6E36BFFF),new Color(0XA969D9FF),new Color(0XEB4668FF),new Color(0XFD0100FF),
            new Color(0XF8E0B0FF),new Color(0XF8BC31FF),new Color(0XFB9968FF),new Color(0XFC7930FF)
        };
    }
    public static class GameInfo{
        /**
         * Example: with a width of 1080, a cell is 120 and the padding is 6. That gives a choose
         * size of 108, a decorate size of 27, a decorate pad of 46.5 and a tip pad of 36.
         */
        public static float gameCellSize = (float)Math.floor(width/9);
        public static float gameCellPadding = (float)Math.floor(gameCellSize/18), gameChooseSize = gameCellSize - gameCellPadding*2;
        public static float gameCellDecorateSize =  gameChooseSize/4, gameCellDecoratePad = (gameCellSize - gameCellDecorateSize)/2,
                gameCellTipPad = gameCellPadding*6;
        /**
         * The three buttons and two pads together take 5/9 of the width, so btnX comes out at 2/9
         * of the width, which centres the row; btnY is four button heights up.
         */
        public static float restartBtnSize = width/9, tipBtnSize = width/9, btnPad = width/9, videoBtnSize = width/9,
                btnX = (width - btnPad*2- videoBtnSize - tipBtnSize - restartBtnSize)/2, btnY = tipBtnSize*4;
        public static float gameTipY = height - normalFontSize*3;
    }
}
