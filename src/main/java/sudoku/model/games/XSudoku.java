/*
 * Adds the main diagonal and the anti-diagonal as two more areas, after the superclass has built
 * every row, column and box.
 */
package sudoku.model.games;

import sudoku.controller.GameController;
import sudoku.model.board.Area;
import sudoku.model.board.Sudoku;

/**
 * A regular Sudoku whose two main diagonals also hold each value once.
 */
public class XSudoku extends RegularSudoku {

    public XSudoku(int size, GameController gc) {
        super(size, gc);
        type = GameType.X;
        foregroundColors = 1;
        Area diagonal = new Area(size, true);
        Area antiDiagonal = new Area(size, true);
        for (int i = 0; i < size; i++) {
            diagonal.addCell(cells[i][i]);
            // Row i pairs with column size - 1 - i: for size 9 this runs from (0, 8) to (8, 0) and
            // crosses the main diagonal at (4, 4).
            antiDiagonal.addCell(cells[i][size - 1 - i]);
        }
        areas.add(diagonal);
        areas.add(antiDiagonal);
    }

    @Override
    public Sudoku copy() {
        return copy(new XSudoku(size, myGC));
    }
}
