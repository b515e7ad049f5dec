package sudoku.model.games;

import sudoku.controller.GameController;
import sudoku.model.board.Area;
import sudoku.model.board.Sudoku;

/**
 * A regular Sudoku with extra root x root windows, one cell in from the edge and one cell apart,
 * that also hold each value once.
 */
public class HyperSudoku extends RegularSudoku {

    public HyperSudoku(int size, GameController gc) {
        super(size, gc);
        type = GameType.Hyper;
        foregroundColors = 1;
        for (int top = 1; top + root <= size; top += root + 1) {
            for (int left = 1; left + root <= size; left += root + 1) {
                Area window = new Area(size, true);
                for (int i = 0; i < size; i++) {
                    window.addCell(cells[top + i / root][left + i % root]);
                }
                areas.add(window);
            }
        }
    }

    @Override
    public Sudoku copy() {
        return copy(new HyperSudoku(size, myGC));
    }
}
