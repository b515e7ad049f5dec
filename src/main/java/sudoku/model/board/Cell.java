package sudoku.model.board;

import java.util.ArrayList;
import java.util.List;

/**
 * A class representing a single cell on a Sudoku board.
 *   + list of areas
 *   + value 1-size, 0 for not set
 */
public class Cell {
    /**
     * Kept two-way with Area.addCell: adding either side registers the other.
     */
    private List<IArea> areas;
    private int value = 0;

    public List<IArea> getAreas() {
        return areas;
    }

    public int getValue() {
        return value;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    private int size;
    private int x;
    private int y;
    private Sudoku mySudoku;

    public Cell(int size, int x, int y, Sudoku sudoku) {
        this.size = size;
        mySudoku = sudoku;
        // Sudoku builds cells with 1-based coordinates.
        this.x = x;
        this.y = y;
        areas = new ArrayList<>();
    }

    public void addArea(IArea area) {
        // The contains check stops the recursion with Area.addCell.
        if (!areas.contains(area)) {
            getAreas().add(area);
            area.addCell(this);
        }
    }

    /**
     * Set a value to the cell.
     * Mark value as used in areas.
     *
     * @param val The new value.
     * @return true if valid change.
     */
    public boolean setValue(int val) {
        if (val < 1 || val > size)
            return false;
        // no other cell in one of my areas may have this value
        for (IArea a : areas) {
            if (!a.possibleValue(val)) {
                return false;
            }
        }
        // change the value
        value = val;
        // remove the new value from free values
        for (IArea a : areas) {
            a.removeFreeValue(val);
        }
        mySudoku.getFreeCells().remove(this);

        return true;
    }

    /**
     * Clear the stored value, mark free value in areas.
     */
    public void clearValue() {
        // Without this early return, clearing twice would add the cell to the free list twice.
        if (value == 0) return; // already cleared
        int oldval = value;
        value = 0;
        // add the old value to free values
        for (IArea a : areas) {
            a.addFreeValue(oldval);
        }
        mySudoku.markCellAsFree(this);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ":" + value + ")";
    }
}
