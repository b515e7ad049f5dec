/*
 * Plain data for one area, holding its cells' coordinates and whether it is a foreground area,
 * filled by the model's Area for the view.
 */
package sudoku.controller;

import java.util.ArrayList;
import java.util.List;

import sudoku.model.board.Cell;

/**
 * Communication class bundle from game controller and model.
 */
public class AreaTransport {
    /**
     * Each entry is {x, y}; cells from the model carry 1-based coordinates.
     */
    public List<int[]> cellCoord = new ArrayList<>();
    public boolean foreground;

    public void addCell(int x, int y) {
        cellCoord.add(new int[] {x, y});
    }

    public void addCell(Cell cell) {
        addCell(cell.getX(), cell.getY());
    }

}
