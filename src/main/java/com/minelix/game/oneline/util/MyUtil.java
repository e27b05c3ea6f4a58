/*
 * Loads level grids from the internal asset file lev.d. Levels are separated by semicolons, and
 * each holds header lines followed by rows of comma-separated integers. The single shared instance
 * keeps the file handle, and each call to readLevel re-reads and re-splits the whole file.
 */
package com.minelix.game.oneline.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class MyUtil {

    FileHandle file;
    public static MyUtil util = new MyUtil();
    private MyUtil(){
        file= Gdx.files.internal("lev.d");
    }

    public int[][]  readLevel(int level){
        String content = file.readString();
        String[] levels = content.split(";");
        // level is a zero-based index into the semicolon-separated blocks; a value out of range
        // throws.
        String mapStr = levels[level];

        mapStr = mapStr.trim();
        String[] lines = mapStr.split("\n");

        // skip header lines until the first row of comma-separated cell values
        int index = 0;
        while (!lines[index].contains(",")) {
            index++;
        }
        // The column count comes from the first data row. Later rows with more values have the
        // extras ignored, and shorter rows throw.
        int dim1Size = lines.length - index, dim2Size = lines[index].trim().split(",").length;
        String[] dim2Strs = null;
        int[][] levelData = new int[dim1Size][dim2Size];
        for (int i =index, iend=dim1Size+index; i < iend; i++) {
            dim2Strs = lines[i].trim().split(",");
            for (int j=0; j < dim2Size; j++) {
                levelData[i - index][j] = Integer.parseInt(dim2Strs[j]);
            }
        }

        return levelData;
    }
}
