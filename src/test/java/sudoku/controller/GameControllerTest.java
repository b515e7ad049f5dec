/*
 * Tests GameController's file writing and reading, and the window and background solving it
 * drives. All tests share one static controller and so one window; each screen test shows or
 * solves its own board first, and cells() flushes the Swing queue before reading the fields.
 */
package sudoku.controller;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sudoku.model.games.GameType;

class GameControllerTest {
    static GameController gc = new GameController(9);

    @TempDir
    File dir;

    @Test
    void writeThenReadGivesBackTheSudoku() {
        SudokuTransport st = gc.newSudoku(4, GameType.Hyper);
        st.values[0][1] = 3;
        st.values[1][0] = 4;
        st.values[3][3] = 1;
        File file = new File(dir, "puzzle.sud");
        assertTrue(gc.write(st, file));
        SudokuTransport read = gc.read(file);
        assertEquals(4, read.size);
        assertEquals(GameType.Hyper, read.type);
        assertArrayEquals(st.values, read.values);
    }

    @Test
    void readRejectsAnUnknownTypeAndTooFewValues() throws Exception {
        File unknown = new File(dir, "unknown.sud");
        // Diagonal is not a GameType name.
        Files.writeString(unknown.toPath(), "4\nDiagonal\n" + "0 ".repeat(16));
        assertNull(gc.read(unknown));
        File tooShort = new File(dir, "short.sud");
        // Fifteen values where a 4x4 board needs sixteen.
        Files.writeString(tooShort.toPath(), "4\nRegular\n" + "0 ".repeat(15));
        assertNull(gc.read(tooShort));
    }

    /**
     * Waits for the window's pending updates, then returns its cells in row order.
     */
    static Component[] cells() throws Exception {
        // An empty task run with invokeAndWait returns only after every update queued before it
        // has run.
        SwingUtilities.invokeAndWait(() -> { });
        // Index 1 is the board panel, added after the action bar.
        return ((Container) gc.window.getContentPane().getComponent(1)).getComponents();
    }

    @Test
    void windowShowsTheValuesAndTakesTypedOnes() throws Exception {
        SudokuTransport st = gc.newSudoku(4, GameType.Regular);
        st.values[1][2] = 4;
        gc.window.setSudoku(st);
        Component[] cells = cells();
        assertEquals(16, cells.length);
        // Row-order index 6 is row 1, column 2: 1 * 4 + 2.
        assertEquals("4", ((JTextField) cells[6]).getText());
        assertEquals("", ((JTextField) cells[0]).getText());
        JTextField cell = (JTextField) cells[0];
        // Each pair is the typed text and the value expected after it: 'x' is not a number and 5
        // is above 4, so both clear the cell to 0.
        String[][] typed = {{"3", "3"}, {"x", "0"}, {"5", "0"}};
        for (String[] entry : typed) {
            // The listener runs during setText, so the value is set by the time invokeAndWait
            // returns.
            SwingUtilities.invokeAndWait(() -> cell.setText(entry[0]));
            assertEquals(Integer.parseInt(entry[1]), st.values[0][0], entry[0]);
        }
    }

    @Test
    void solveShowsTheSolutionWithTheVariantAreasTinted() throws Exception {
        SudokuTransport st = gc.newSudoku(9, GameType.X);
        st.values[4][4] = 7;
        gc.solve(st);
        // solve runs on solvingThread; joining it and then calling cells() makes sure the solved
        // board is on screen.
        gc.solvingThread.join();
        Component[] cells = cells();
        assertEquals("7", ((JTextField) cells[40]).getText());
        for (Component cell : cells) {
            assertTrue(((JTextField) cell).getText().matches("[1-9]"));
        }
        assertTrue(gc.window.getTitle().contains("X"));
        // (0, 0) lies on the main diagonal; (0, 1) lies on neither diagonal.
        assertNotEquals(Color.WHITE, cells[0].getBackground());
        assertEquals(Color.WHITE, cells[1].getBackground());
    }

    @Test
    void solvingAgainStopsTheEarlierSearch() throws Exception {
        // An empty 16x16 X board keeps this backtracking search busy for minutes.
        gc.solve(gc.newSudoku(16, GameType.X));
        // Kept because the next solve replaces solvingThread.
        Thread first = gc.solvingThread;
        gc.solve(gc.newSudoku(4, GameType.Regular));
        gc.solvingThread.join();
        first.join(5000);
        assertFalse(first.isAlive());
        // Sixteen fields is the 4x4 board, not the 256 of the stopped search.
        assertEquals(16, cells().length);
    }
}
