package sudoku.model.board;

/**
 * Methods needed for all areas.
 */
public interface IArea {
    boolean possibleValue(int value);

    /**
     * Implementations keep membership two-way with Cell.addArea.
     */
    void addCell(Cell cell);

    /**
     * Check whether all values are different.
     *
     * @return true, if all values are different or 0.
     */
    boolean checkConsistency();

    void removeFreeValue(int value);

    void addFreeValue(int value);
}
