package sudoku.model.games;

import sudoku.controller.GameController;
import sudoku.model.board.Area;
import sudoku.model.board.Sudoku;

/**
 * A regular Sudoku where the cells at the same position inside each box form a colour group
 * that also holds each value once.
 */
public class ColorSudoku extends RegularSudoku {

    public ColorSudoku(int size, GameController gc) {
        super(size, gc);
        type = GameType.Color;
        foregroundColors = size;
        for (int position = 0; position < size; position++) {
            Area group = new Area(size, true);
            for (int box = 0; box < size; box++) {
                group.addCell(cells[box / root * root + position / root]
                        [box % root * root + position % root]);
            }
            areas.add(group);
        }
    }

    @Override
    public Sudoku copy() {
        return copy(new ColorSudoku(size, myGC));
    }
}
