package sudoku.model.games;

/**
 * The Sudoku variants; the names are the ones written to and read from .sud files.
 */
public enum GameType {
    Color, Hyper, Regular, X;
}
