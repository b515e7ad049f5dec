package sudoku.model.board;

/**
 * Internal state possible states of a Sudoku during solution process.
 */
public enum SudokuState {
  /**
   * DONE counts as one solution in findMinSolutions, and FAIL counts as none.
   */
  DONE, FAIL, TODO;
}
