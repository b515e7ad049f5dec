/*
 * Plain data passed between the controller, the view and the model: the board size, the game type,
 * values[x][y] with 0 meaning empty, and area outlines.
 */
package sudoku.controller;

import java.util.ArrayList;
import java.util.List;

import sudoku.model.games.GameType;

/**
 * Communication class bundle from game controller and model.
 */
public class SudokuTransport {
    public GameType type;
    public int size;
    public int[][] values;
    public List<AreaTransport> areas;
    public int foregroundColors;

    /**
     * Leaves type, size and values unset; the model's converter fills them in.
     */
    public SudokuTransport() {
        areas = new ArrayList<>();
    }

    public SudokuTransport(int size) {
        this.type = GameType.Regular;
        this.size = size;
        this.values = new int[size][size];
        this.areas = new ArrayList<>();
        this.foregroundColors = 0;
    }

}
