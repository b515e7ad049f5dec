package sudoku.model.board;

import java.util.ArrayList;
import java.util.List;

import sudoku.controller.AreaTransport;

/**
 * A class to handle areas on a Sudoku board.
 */
public class Area implements IArea {
    private List<Cell> cells = new ArrayList<>();
    /**
     * Values 1..size not yet used by any cell in this area, in no fixed order once values are put
     * back.
     */
    private List<Integer> freeValues = new ArrayList<>();
    private boolean foreground;

    public List<Integer> getFreeValues() {
        return freeValues;
    }

    public Area(int size) {
        for (int i = 1; i <= size; i++)
            freeValues.add(i);
        foreground = false;
    }

    public Area(int size, boolean foreground) {
        for (int i = 1; i <= size; i++)
            freeValues.add(i);
        this.foreground = foreground;
    }

    /**
     * Check whether all values are different (except for 0).
     *
     * @return true, if all values are different or 0.
     */
    @Override
    public boolean checkConsistency() {
        // Compares every pair once and skips empty cells, so any number of zeros is consistent.
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).getValue() == 0)
                continue;
            for (int j = i + 1; j < cells.size(); j++) {
                if (cells.get(j).getValue() == 0)
                    continue;
                if (cells.get(i).getValue() == cells.get(j).getValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void addCell(Cell cell) {
        // The contains check ends the mutual call with Cell.addArea, which would otherwise recurse
        // forever.
        if (!cells.contains(cell)) {
            cells.add(cell);
            cell.addArea(this);
        }
    }

    /**
     * Is this value still free in this area?
     *
     * @param value The value.
     * @return true, if no other cell has that value.
     */
    @Override
    public boolean possibleValue(int value) {
        return freeValues.contains(value);
    }

    /**
     * Add a value to the free list.
     *
     * @param val The value to put back.
     */
    @Override
    public void addFreeValue(int val) {
        // The guard keeps a value from appearing twice when it is put back more than once.
        if (!possibleValue(val))
            freeValues.add(val);
    }

    /**
     * Remove this value from free list.
     *
     * @param val value to remove
     */
    @Override
    public void removeFreeValue(int val) {
        if (possibleValue(val))
            freeValues.remove(Integer.valueOf(val));
    }

    @Override
    public String toString() {
        String result = "Area: ";
        for (Cell c : cells) {
            result += c;
        }
        return result;
    }

    /**
     * Converter method for GUI and communication stuff.
     *
     * @return the transport object holding the cell coordinates of this area
     */
    public AreaTransport getAreaTransport() {
        // Produces a new object on each call; changing it does not touch the area.
        AreaTransport areaTransport = new AreaTransport();
        areaTransport.foreground = foreground;
        cells.forEach(c -> areaTransport.addCell(c));
        return areaTransport;
    }
}
