/*
 * Opens the window on an empty board, solves boards on a background thread, and reads and writes
 * boards as text files picked in a file dialog. solve converts the transport into a model Sudoku
 * of the matching type, interrupts any earlier solving thread and starts a new one. When the model
 * finishes, it calls gotSolution, which updates the window only if a solution was found. The file
 * layout is the size, then the type name, then size*size values row by row, with 0 for an empty
 * cell.
 */
package sudoku.controller;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import sudoku.model.board.Sudoku;
import sudoku.model.games.GameType;
import sudoku.view.Window;

/**
 * Class to encapsulate all access to model and saving/loading.
 */
public class GameController {
    Window window = new Window(this);
    /**
     * Holds the thread of the latest solve, so that the next solve can interrupt it; the model
     * then reports no solution for the interrupted search.
     */
    Thread solvingThread;

    public GameController(int size) {
        SudokuTransport sudoku = new SudokuTransport(size);
        window.setSudoku(sudoku);
    }

    public void solve(SudokuTransport st) {
        Sudoku s = Sudoku.getSudoku(st, this);
        if (solvingThread != null) {
            solvingThread.interrupt();
        }
        // interrupt only sets a flag, so the old thread keeps running until findMinSolutions next
        // checks that flag and returns 0.
        solvingThread = new Thread(() -> {
            s.solve();
        });
        solvingThread.start();
    }

    /**
     * Called from model at end of solving process.
     *
     * @param s Sudoku with solution.
     * @param isSolved whether a solution was found
     */
    public void gotSolution(Sudoku s, boolean isSolved) {
        // If the search is unsolvable or interrupted, the window keeps the board it already shows.
        if (isSolved) {
            window.setSudoku(s.getSudokuTransport());
        }
    }

    public SudokuTransport load(File lastFile) {
        JFileChooser fc = new JFileChooser(lastFile);
        FileNameExtensionFilter restrict = new FileNameExtensionFilter("Sudoku files", "sud");
        fc.addChoosableFileFilter(restrict);
        int result = fc.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            return read(fc.getSelectedFile());
        }
        // This null means the dialog was cancelled or closed; read returns null for a bad file
        // too.
        return null;
    }

    SudokuTransport read(File file) {
        try {
            Scanner scanner = new Scanner(file);
            List<String> text = new ArrayList<>();
            while(scanner.hasNext()) {
                text.add(scanner.next());
            }
            scanner.close();
            int size = Integer.parseInt(text.get(0));
            SudokuTransport sudoku = new SudokuTransport(size);
            switch (text.get(1)) {
                case "Color":
                    sudoku.type = GameType.Color;
                    break;
                case "Hyper":
                    sudoku.type = GameType.Hyper;
                    break;
                case "Regular":
                    sudoku.type = GameType.Regular;
                    break;
                case "X":
                    sudoku.type = GameType.X;
                    break;
                default:
                    System.err.println("Unknown sudoku type!");
                    return null;
            }
            // Token i+2 holds cell i in row-major order; for size 9, token 12 (i=10) goes to
            // values[10/9][10%9] = values[1][1]. A "0" is skipped because new arrays already hold
            // 0.
            for (int i = 0; i < size * size; i++) {
                if (!"0".equals(text.get(i + 2))) {
                    sudoku.values[i / size][i % size] = Integer.parseInt(text.get(i + 2));
                }
            }
            return sudoku;
        } catch (Exception ex) {
            System.out.println(ex);
            return null;
        }
    }

    public File save(SudokuTransport st, File file) {
        JFileChooser fc = new JFileChooser(file);
        FileNameExtensionFilter restrict = new FileNameExtensionFilter("Sudoku files", "sud");
        fc.addChoosableFileFilter(restrict);
        int result = fc.showSaveDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            if (write(st, fc.getSelectedFile()))
                return fc.getSelectedFile();
        }
        return null;
    }

    public boolean write(SudokuTransport st, File file) {
        boolean success = true;
        try {
            // Writes the layout that read expects: each row on its own line with its values
            // separated by spaces, which read accepts because it splits tokens on any whitespace.
            String txt = st.size + "\n" + st.type.name() + "\n";
            for (int x = 0; x < st.size; x++) {
                for (int y = 0; y < st.size; y++) {
                    txt += st.values[x][y] + " ";
                }
                txt += "\n";
            }
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(txt);
            } catch (Exception ex) {
                success = false;
                System.out.println(ex);
            }
        } catch (Exception ex) {
            success = false;
            System.out.println(ex);
        }
        return success;
    }

    /**
     * Returns an empty board of the requested size and type, with every value 0 and no areas.
     */
    public SudokuTransport newSudoku(int size, GameType type) {
        SudokuTransport st = new SudokuTransport(size);
        st.type = type;
        return st;
    }
}
