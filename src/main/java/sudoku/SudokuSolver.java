package sudoku;

import sudoku.controller.GameController;

/**
 * The main class. Start the interactive editor.
 */
public class SudokuSolver {

    /**
     * 9 gives the usual 9x9 board; the size must be a perfect square for the boxes to come out
     * whole.
     */
    public static void main(String[] args) {
        new GameController(9);
    }

}
