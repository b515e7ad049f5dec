package sudoku.model.board;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sudoku.controller.GameController;
import sudoku.controller.SudokuTransport;
import sudoku.model.games.ColorSudoku;
import sudoku.model.games.GameType;
import sudoku.model.games.HyperSudoku;
import sudoku.model.games.RegularSudoku;
import sudoku.model.games.XSudoku;

/**
 * A class representing a simple generic Sudoku.
 *
 * Abstract base class to get a standard game and variants on it.
 *   + a field
 *   + size
 *   + root
 *   + name
 *   + list of areas
 *   + list of free fields
 */
public abstract class Sudoku implements ISudoku {
    protected Cell[][] cells;
    protected List<Cell> freeCells;
    protected int size;
    protected int root;
    protected List<Area> areas;
    protected int foregroundColors = 0;
    private final Random random = new Random();
    protected String name = "Sudoku";
    protected GameType type;
    protected boolean isInterrupted = false;

    public int getSize() {
        return size;
    }

    public int getRoot() {
        return root;
    }

    public String getName() {
        return name;
    }

    public GameType getType() {
        return type;
    }

    public int getValue(int x, int y) {
        return cells[x][y].getValue();
    }

    protected GameController myGC;

    public List<Cell> getFreeCells() {
        return freeCells;
    }

    protected Sudoku(int size, GameController gc) {
        init(size);
        myGC = gc;
    }

    private void init(int size) {
        areas = new ArrayList<>();
        freeCells = new ArrayList<>();
        this.size = size;
        // Box side length, truncated. For example, 9 gives 3 and 6 gives 2.
        root = (int) Math.sqrt(size);

        cells = new Cell[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                cells[i][j] = new Cell(size, i + 1, j + 1, this);
                freeCells.add(cells[i][j]);
            }
        }
    }

    @Override
    public void markCellAsFree(Cell cell) {
        // Appends, so a cell cleared while backtracking moves to the end of the free list.
        if (cell != null)
            freeCells.add(cell);
    }

    private void sortList() {
        // Cells in the most areas come first. List.sort is stable, so ties keep their row-major
        // order.
        freeCells.sort((x, y) -> {
            if (x.getAreas().size() > y.getAreas().size())
                return -1;
            if (x.getAreas().size() < y.getAreas().size())
                return 1;
            return 0;
        });
    }

    /**
     * Simple board printing for the console.
     *
     * @return The printout.
     */
    @Override
    public String toString() {
        // For size 4 the border is "+-----+-----+" and a row reads "| a b | c d | ".
        String delim = "+-";
        for (int i = 0; i < size; i++) {
            delim += "--";
            if (i % root == root - 1) {
                delim += "+-";
            }
        }
        delim = delim.substring(0, delim.length() - 1) + "\n";
        String res = delim;
        for (int i = 0; i < size; i++) {
            res += "| ";
            for (int j = 0; j < size; j++) {
                int v = cells[i][j].getValue();
                // Values up to 9 print as digits; 10 and above print as letters, so 10 is 'A' and
                // 12 is 'C'.
                res += (char) (v <= 9 ? v + '0' : v + 'A' - 10) + " ";
                if (j % root == root - 1) {
                    res += "| ";
                }
            }
            res += "\n";
            if (i % root == root - 1) {
                res += delim;
            }
        }
        return res;
    }

    public void solve() {
        // Sorting happens once here. Later clears append to the end, so the order drifts during
        // the search.
        sortList();
        // On success the grid is left filled, and gotSolution reads it from there. An interrupted
        // search reports no solution, so a newer one is not overwritten.
        int found = findMinSolutions(1);
        myGC.gotSolution(this, found == 1 && !Thread.currentThread().isInterrupted());
    }

    /**
     * Solution skeleton.
     * + find first free cell
     * + try all possible values for this cell
     * + stop as soon as the requested number of solutions is found
     * + give up with 0 once the thread is interrupted
     *
     * @return number of solutions found, at most solutionCount
     */
    public int findMinSolutions(int solutionCount) {
        int sols = 0;
        if (Thread.currentThread().isInterrupted()) return 0;
        SudokuState state = getState();
        if (state == SudokuState.DONE) return 1;
        if (state == SudokuState.FAIL) return 0;
        Cell c = nextFreeCell(); // cannot be null as not Done nor Fail
        for (int i = 1; i <= size; i++) {
            if (c.setValue(i)) {
                // On reaching the target the search returns without clearing, so the grid keeps
                // the solution found.
                sols += findMinSolutions(solutionCount - sols);
                if (sols > 0 && sols == solutionCount) {
                    return sols;
                }
                // Undo before trying the next value. A branch that does not reach the target
                // leaves its cells empty again.
                c.clearValue();
            }
        }
        return sols;
    }


    /**
     * Compute whether the current sudoku has exactly one solution.
     *
     * @return is one solution
     */
    public boolean isDefinite() {
        SudokuState state = getState();
        switch (state) {
            case DONE:
                return true;
            case FAIL:
                return false;
        }
        // Searching a copy keeps this grid unchanged. A count of 2 stops as soon as a second
        // solution appears.
        Sudoku testSudoku = copy();
        return testSudoku.findMinSolutions(2) == 1;
    }

    /**
     * Set value if possible.
     *
     * @param x             x coordinate
     * @param y             y coordinate
     * @param value         the value to set
     * @return true if successfully set
     */
    @Override
    public boolean setValue(int x, int y, int value) {
        // Coordinates here are 0-based, unlike the 1-based ones stored in Cell.
        if (x >= size || y >= size || x < 0 || y < 0) return false;
        if (value < 0 || value > size) return false;

        if (value == 0) {
            cells[x][y].clearValue();
            return true;
        }

        // try to set the value
        int oldval = cells[x][y].getValue();
        cells[x][y].clearValue();
        if (!cells[x][y].setValue(value)) {
            // restore the old cell value
            cells[x][y].clearValue();
            cells[x][y].setValue(oldval);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compute current state of the grid to be solved.
     * DONE          Solution found.
     * TODO          Still work to do.
     *
     * @return The found state
     */
    public SudokuState getState() {
        if (freeCells.size() > 0)
            return SudokuState.TODO;
        return SudokuState.DONE;
    }

    /**
     * Return the first free cell; free cells are sorted by number of areas
     * (descending) before solving.
     *
     * @return The next cell to solve.
     */
    public Cell nextFreeCell() {
        // Always the head of the free list, so the search is deterministic.
        return nextFreeCell(false);
    }

    /**
     * Return the next free cell, or null if there is none.
     *
     * @param shuffled to use random
     *
     * @return The next cell to solve.
     */
    public Cell nextFreeCell(boolean shuffled) {
        if (freeCells.size() > 0) {
            if (shuffled)
                return freeCells.get(random.nextInt(freeCells.size()));
            else
                return freeCells.get(0);
        }
        return null;
    }

    public abstract Sudoku copy();

    /**
     * The target must be a fresh Sudoku of the same size. Cell.setValue rejects 0, so empty cells
     * stay free.
     */
    protected Sudoku copy(Sudoku sudoku) {
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                sudoku.cells[i][j].setValue(cells[i][j].getValue());
            }
        }
        return sudoku;
    }

    /**
     * Converter method for GUI and communication stuff.
     *
     * @return the transport object holding values and areas
     */
    public SudokuTransport getSudokuTransport() {
        SudokuTransport s = new SudokuTransport();
        s.type = this.type;
        s.size = size;
        s.foregroundColors = foregroundColors;
        // A fresh array, so the transport shares no state with the cells.
        s.values = new int[size][size];
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                s.values[i][j] = cells[i][j].getValue();
            }
        }
        for (Area a: areas) {
            s.areas.add(a.getAreaTransport());
        }
        return s;
    }

    /**
     * Converter method to build Sudoku from GUI object.
     *
     * @param st the transport object to convert
     * @param gc the controller to report solutions to
     * @return the Sudoku of the matching type with the given values
     */
    public static Sudoku getSudoku(SudokuTransport st, GameController gc) {
        Sudoku s = null;
        switch (st.type) {
            case Color:
                s = new ColorSudoku(st.size, gc);
                break;
            case Hyper:
                s = new HyperSudoku(st.size, gc);
                break;
            case Regular:
                s = new RegularSudoku(st.size, gc);
                break;
            case X:
                s = new XSudoku(st.size, gc);
                break;
        }
        // Values outside 1..size are rejected or clear the cell, so it stays free. A value
        // clashing with an earlier one is dropped the same way.
        for (int i = 0; i < st.size; i++) {
            for (int j = 0; j < st.size; j++) {
                s.setValue(i, j, st.values[i][j]);
            }
        }
        return s;
    }
}
