/*
 * Builds the rows, columns and boxes over the cell grid inherited from Sudoku; copy() hands a
 * fresh board of the same size to the inherited copy(Sudoku).
 */
package sudoku.model.games;

import sudoku.controller.GameController;
import sudoku.model.board.Area;
import sudoku.model.board.Sudoku;

/**
 * The standard game: every row, column and root x root box holds each value once.
 */
public class RegularSudoku extends Sudoku {

    public RegularSudoku(int size, GameController gc) {
        super(size, gc);
        type = GameType.Regular;
        for (int i = 0; i < size; i++) {
            Area row = new Area(size);
            Area column = new Area(size);
            Area box = new Area(size);
            for (int j = 0; j < size; j++) {
                row.addCell(cells[i][j]);
                column.addCell(cells[j][i]);
                // Box i starts at row i / root * root, column i % root * root; for size 9, box 4
                // cell 5 is row 3 + 1 = 4, column 3 + 2 = 5.
                box.addCell(cells[i / root * root + j / root][i % root * root + j % root]);
            }
            areas.add(row);
            areas.add(column);
            areas.add(box);
        }
    }

    @Override
    public Sudoku copy() {
        return copy(new RegularSudoku(size, myGC));
    }
}
