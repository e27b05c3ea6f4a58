/*
 * Holds the one-line puzzle board for a level. Cells are built from the layout's step list, and
 * hint() treats that list's order as the solution path. The player's current path is kept in
 * chooseCells and always begins with the first step's cell. Touch gestures extend, cut back or
 * backtrack that path through checkCell, clickNewCell and removeSelectCells. hint() trims the path
 * to its longest correct prefix and queues the next solution cells, which draw() then adds one at
 * a time while painting. succeed is set once the path covers every cell, whether through dragging
 * or through hints.
 */
package com.minelix.game.oneline.sprite.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.minelix.game.oneline.data.GameLevelLayout;
import com.minelix.game.oneline.manager.MusicManager;
import com.minelix.game.oneline.model.CellDecorateEnum;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.util.AssetsConstants;
import com.minelix.game.oneline.util.CellIdUtil;
import com.minelix.game.oneline.util.GameConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class GameBoard extends Group {
    /**
     * Every cell of the level, in the order of the layout's steps; index 0 is the path's fixed
     * start.
     */
    private List<GameCell> cellList;
    /**
     * The current path in order. Index 0 always holds the first cell, because every change here
     * either truncates after some index of at least 0 or appends. removeSelectCells replaces this
     * list with a new object, so don't hold references to it.
     */
    private List<GameCell> chooseCells;

    /**
     * Set when the path length reaches the number of cells; nothing in this class clears it.
     */
    public boolean succeed = false;
    /**
     * Counts draw passes that reached the head of the hint queue; a queued cell is applied only
     * when the count is a multiple of three, which spaces hint cells across frames.
     */
    int hintDrawCnt = 0;
    /**
     * Cell ids queued by hint() and consumed in order by draw(); while it is non-empty, touch
     * input is ignored and hint() returns at once.
     */
    private final LinkedList<String> hintCells = new LinkedList<>();

    private GameLevelLayout layout;

    public GameBoard(int world, int level) {
        layout = GameLevelLayout.loadLayout(world, level);
        initCellList();
    }

    private void initCellList() {
        int w = layout.getW();
        int h = layout.getH();
        // Board size is the cells plus the gaps between them, e.g. 3 cells of 100 with padding 10
        // give 320, and the board is then centred on the screen.
        float width = w * AssetsConstants.GameInfo.gameCellSize + (w - 1) * AssetsConstants.GameInfo.gameCellPadding;
        float height = h * AssetsConstants.GameInfo.gameCellSize + (h - 1) * AssetsConstants.GameInfo.gameCellPadding;
        float x = (AssetsConstants.width - width) / 2;
        float y = (AssetsConstants.height - height) / 2;
        setBounds(x, y, width, height);

        Random rand = new Random();
        // One color picked at random for the board tints every cell's selection sprite.
        Color color = AssetsConstants.LevelInfo.levelBgColor[rand.nextInt(AssetsConstants.LevelInfo.levelBgColor.length)];

        cellList = new ArrayList<>();

        float size = AssetsConstants.GameInfo.gameCellSize + AssetsConstants.GameInfo.gameCellPadding;
        for (GameLevelLayout.Step step : layout.getSteps()) {
            // Cells get absolute positions (board origin plus column or row times cell size plus
            // padding), so their bounds are in the board's parent coordinates, not local ones;
            // getHitCell relies on this.
            GameCell gameCell = new GameCell(CellIdUtil.toId(step.getX(), step.getY()), color, step.getX() * size + x, step.getY() * size + y);
            cellList.add(gameCell);
        }

        // 初始选择第一个格子
        chooseCells = new ArrayList<>();
        // The first step's cell starts selected and stays at index 0 of the path for the whole
        // game.
        chooseCells.add(cellList.get(0));
        cellList.get(0).updateSelected(true);

        bindClickEvent();
    }

    /**
     * Draws each cell with its path decoration and, as a side effect, advances any queued hint, so
     * hints only progress while the board is being drawn.
     */
    public void draw(Batch batch) {
        for (GameCell cell : cellList) {
            if (hintCells.size() > 0 && cell.getCellId().equals(hintCells.getFirst())) {
                // With the counter at 0 the first queued cell is added at once; each later one
                // waits until the counter reaches the next multiple of three. Popping changes the
                // head, so a later cell in this same loop may already count toward the next one.
                if (hintDrawCnt % 3 == 0) {
                    cell.updateSelected(true);
                    chooseCells.add(cell);
                    hintCells.removeFirst();

                    // Hint cells extend the path here rather than through clickNewCell, so the win
                    // check is repeated here.
                    if (chooseCells.size() == cellList.size()) {
                        succeed = true;
                        MusicManager.manager.playSound(SoundEnum.WIN);
                    } else {
                        MusicManager.manager.playSound(SoundEnum.HINT);
                    }
                }
                hintDrawCnt++;
            }
            // Reset once the queue drains so the next batch of hints starts immediately.
            if (hintCells.size() == 0) {
                hintDrawCnt = 0;
            }

            // indexOf matches by cell id through GameCell.equals.
            int selectIndex = chooseCells.indexOf(cell);
            GameCell nextCell = null;
            CellDecorateEnum decorateEnum;

            if (selectIndex < 0) {
                decorateEnum = CellDecorateEnum.NONE;
            } else if (selectIndex == 0) {
                decorateEnum = CellDecorateEnum.START;
                // Index 0 is tested before the last index, so a one-cell path shows START rather
                // than END and passes no next cell.
                if (chooseCells.size() != 1) {
                    nextCell = chooseCells.get(selectIndex + 1);
                }
            } else if (selectIndex == chooseCells.size() - 1) {
                decorateEnum = CellDecorateEnum.END;
            } else {
                nextCell = chooseCells.get(selectIndex + 1);
                // Middle cells show an arrow pointing toward the following path cell.
                decorateEnum = cell.pos(nextCell.getCellId());
            }

            cell.drawDecorate(batch, decorateEnum, nextCell);
        }
    }

    /**
     * Cuts the path back to just the start cell and deselects the rest; removing through the
     * iterator keeps the loop valid.
     */
    public void refresh() {
        int count = 0;
        Iterator<GameCell> iterator = this.chooseCells.iterator();
        while (iterator.hasNext()) {
            GameCell cell = iterator.next();
            if (count != 0) {
                cell.updateSelected(false);
                iterator.remove();
            }
            count++;
        }
    }

    public void hint() {
        // 每次最多6个提示
        if (this.hintCells.size() > 0) return;

        int selectTotal = this.chooseCells.size();
        // found ends as the first index where the path leaves the solution, or the path length if
        // every cell so far matches. Because index 0 always holds the first step, found is at
        // least 1.
        int found = selectTotal;

        for (int i = 0; i < this.chooseCells.size(); i++) {
            GameCell cell = chooseCells.get(i);
            GameLevelLayout.Step step1 = this.layout.getSteps().get(i);
            if (!cell.getCellId().equals(CellIdUtil.toId(step1.getX(), step1.getY()))) {
                found = i;
                break;
            }
        }

        // Example: path A,B,X against solution A,B,C,D gives found 2, so the path is cut to A,B
        // and then C, D, and so on are queued.
        removeSelectCells(found - 1);

        int step = 0;
        // At most HINT_STEP ids are queued per call; if the path already covers every cell,
        // nothing is queued.
        for (int i = found; i < this.cellList.size(); i++) {
            step++;
            if (step > GameConstants.HINT_STEP) break;

            GameLevelLayout.Step s = this.layout.getSteps().get(i);
            this.hintCells.add(CellIdUtil.toId(s.getX(), s.getY()));
        }
    }

    public void bindClickEvent() {
        // One-element arrays let the listener change these locals. firstTap marks that the gesture
        // has handled its first contact. lastHitCell is the last cell it accepted.
        final boolean[] firstTap = {false};
        final GameCell[] lastHitCell = {null};

        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                // Input is ignored while hint cells are still being added.
                if (hintCells.size() > 0) return;

                // The first contact of a gesture is tested. If its cell is accepted, the drag may
                // continue from it; otherwise the gesture does nothing more until release.
                if (!firstTap[0]) {
                    firstTap[0] = true;

                    GameCell hit = getHitCell(x, y);
                    if (hit == null) {
                        lastHitCell[0] = null;
                    } else {
                        boolean b = checkCell(hit);
                        if (b) {
                            lastHitCell[0] = hit;
                        } else {
                            lastHitCell[0] = null;
                        }
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Releasing clears the state so the next touch starts a fresh gesture.
                firstTap[0] = false;
                lastHitCell[0] = null;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);

                if (hintCells.size() > 0) return;

                // Handles a pan whose first contact was not already handled by touchDown, using
                // the same rules.
                if (!firstTap[0]) {
                    firstTap[0] = true;

                    GameCell hit = getHitCell(x, y);
                    if (hit == null) {
                        lastHitCell[0] = null;
                    } else {
                        boolean b = checkCell(hit);
                        if (b) {
                            lastHitCell[0] = hit;
                        } else {
                            lastHitCell[0] = null;
                        }
                    }
                } else if (lastHitCell[0] != null){
                    // Reached only while the previous cell was accepted; moving within the same
                    // cell or over a gap changes nothing.
                    GameCell hit = getHitCell(x, y);

                    if (hit == null) return;
                    if (hit.equals(lastHitCell[0])) return;

                    boolean b = checkCell(hit);
                    if (b) {
                        lastHitCell[0] = hit;
                    } else {
                        // A rejected cell stops the drag until touchUp or panStop clears the
                        // state.
                        lastHitCell[0] = null;
                    }
                }
            }

            @Override
            public void panStop(InputEvent event, float x, float y, int pointer, int button) {
                super.panStop(event, x, y, pointer, button);
                firstTap[0] = false;
                lastHitCell[0] = null;
            }
        });
    }

    /**
     * Listener coordinates are local to the board, while cell bounds include the board's position,
     * so the board's x and y are added before testing.
     */
    private GameCell getHitCell(float x, float y) {
        float nx = x + getX();
        float ny = y + getY();
        for (GameCell cell : cellList) {
            if (cell.hit(nx, ny)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * A cell already on the path cuts the path back to it and is always accepted; any other cell
     * must be next to some path cell. Accepted moves play the move sound.
     */
    private boolean checkCell(GameCell cell) {
        boolean flag;
        int index = chooseCells.indexOf(cell);
        if (index >= 0) {
            flag = clickOldCell(index);
        } else {
            flag = clickNewCell(cell);
        }
        if (flag) {
            MusicManager.manager.playSound(SoundEnum.MOVE);
        }
        return flag;
    }

    private boolean clickOldCell(int index) {
        removeSelectCells(index);
        return true;
    }

    /**
     * Searches from the end of the path backwards for the newest cell adjacent to the new one,
     * drops everything after it and appends the new cell, so touching a cell beside an earlier
     * path cell branches from there. Returns false if no path cell is adjacent.
     */
    private boolean clickNewCell(GameCell cell) {
        for (int i = chooseCells.size() - 1; i >= 0; i--) {
            GameCell last = chooseCells.get(i);
            if (last.pos(cell.getCellId()) != CellDecorateEnum.NONE) {
                removeSelectCells(i);

                chooseCells.add(cell);
                cell.updateSelected(true);

                // On the winning move, both the win sound here and the move sound in checkCell
                // play.
                if (chooseCells.size() == layout.getSteps().size()) {
                    succeed = true;
                    MusicManager.manager.playSound(SoundEnum.WIN);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps entries 0 through index and deselects the rest. Example: with a 5-cell path and index
     * 2, cnt is 3, so 3 entries are kept and entries 3 and 4 are deselected; an index at or past
     * the last entry changes nothing.
     */
    private void removeSelectCells(int index) {
        int cnt = index + 1;
        if (cnt > chooseCells.size() - 1) return;

        List<GameCell> cells = chooseCells.subList(cnt, chooseCells.size());
        for (GameCell cell : cellList) {
            if (cells.contains(cell)) {
                cell.updateSelected(false);
            }
        }
        // The prefix is copied because subList is a view backed by the old list.
        chooseCells = new ArrayList<>(chooseCells.subList(0, cnt));
    }
}
