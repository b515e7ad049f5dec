package sudoku.model.board;

/**
 * Methods to solve Sudokus.
 */
public interface ISudoku {
    void markCellAsFree(Cell cell);

    boolean setValue(int x, int y, int value);

    /**
     * Returns a separate Sudoku of the same kind with the same values.
     */
    Sudoku copy();
}
