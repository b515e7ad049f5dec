/*
 * Shows a SudokuTransport as a grid of text fields and sends the New, Open, Save and Solve actions
 * to the GameController. Each board arrives through setSudoku, which queues show on the Swing
 * event thread to rebuild every field and make that board current. Typed text is parsed straight
 * into current's values, so Solve and Save pass on the user's edits; lastFile is passed to both
 * load and save.
 */
package sudoku.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import sudoku.controller.AreaTransport;
import sudoku.controller.GameController;
import sudoku.controller.SudokuTransport;
import sudoku.model.games.GameType;

/**
 * The main window: the board as a grid of editable cells, with the game actions above it.
 */
public class Window extends JFrame {
    private final GameController gc;
    private final JPanel board = new JPanel();
    /**
     * The board shown; typing writes straight into its values.
     */
    private SudokuTransport current;
    /**
     * Stays null until save returns a file.
     */
    private File lastFile;

    public Window(GameController gc) {
        this.gc = gc;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JPanel actions = new JPanel();
        actions.add(button("New...", e -> newSudoku()));
        actions.add(button("Open...", e -> open()));
        actions.add(button("Save...", e -> save()));
        // current is read when the button is clicked, so Solve gets the board shown then, with its
        // typed values.
        actions.add(button("Solve", e -> gc.solve(current)));
        add(actions, BorderLayout.NORTH);
        add(board, BorderLayout.CENTER);
        setVisible(true);
    }

    private static JButton button(String text, ActionListener action) {
        JButton button = new JButton(text);
        button.addActionListener(action);
        return button;
    }

    /**
     * Shows the given board. Safe to call from any thread: the update runs on the Swing event
     * thread.
     */
    public void setSudoku(SudokuTransport st) {
        SwingUtilities.invokeLater(() -> show(st));
    }

    /**
     * Runs on the event thread; removeAll drops the old fields together with their listeners on
     * the previous transport.
     */
    private void show(SudokuTransport st) {
        current = st;
        setTitle("Sudoku - " + st.type);
        // The k-th foreground area takes tint k mod foregroundColors; other cells stay white.
        Color[][] background = new Color[st.size][st.size];
        int k = 0;
        for (AreaTransport area : st.areas) {
            if (area.foreground) {
                // The cast happens before the division, so k = 2 with 9 colours gives hue 2 / 9;
                // with one colour every area gets hue 0.
                float hue = (float) (k++ % st.foregroundColors) / st.foregroundColors;
                Color tint = Color.getHSBColor(hue, 0.3f, 1f);
                for (int[] coord : area.cellCoord) {
                    // Coordinates are 1-based; a cell in two foreground areas keeps the later
                    // area's tint.
                    background[coord[0] - 1][coord[1] - 1] = tint;
                }
            }
        }
        // Exact for the offered sizes 4, 9 and 16, giving 2, 3 and 4.
        int root = (int) Math.sqrt(st.size);
        board.removeAll();
        board.setLayout(new GridLayout(st.size, st.size));
        for (int row = 0; row < st.size; row++) {
            for (int col = 0; col < st.size; col++) {
                int value = st.values[row][col];
                JTextField cell = new JTextField(value == 0 ? "" : String.valueOf(value), 2);
                cell.setHorizontalAlignment(JTextField.CENTER);
                cell.setFont(cell.getFont().deriveFont(20f));
                Color tint = background[row][col];
                cell.setBackground(tint == null ? Color.WHITE : tint);
                // Each cell draws its top and left edges, thick where a box starts, and only the
                // last row and column add a bottom or right edge, so no line is drawn twice: for
                // size 9, row 3 gets a top of 3 and row 4 a top of 1.
                cell.setBorder(BorderFactory.createMatteBorder(row % root == 0 ? 3 : 1,
                        col % root == 0 ? 3 : 1, row == st.size - 1 ? 3 : 0,
                        col == st.size - 1 ? 3 : 0, Color.BLACK));
                int r = row;
                int c = col;
                cell.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        changedUpdate(e);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        changedUpdate(e);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        // Insert and remove both re-parse the whole field, so the array holds the
                        // field's current value after each edit.
                        st.values[r][c] = parse(cell.getText(), st.size);
                    }
                });
                board.add(cell);
            }
        }
        pack();
    }

    /**
     * @return the typed value if it is a number from 1 to size, otherwise 0 for empty
     */
    private static int parse(String text, int size) {
        try {
            // Spaces are trimmed first: ' 7 ' gives 7, while '', 'x' and 10 on a 9 board all give
            // 0.
            int value = Integer.parseInt(text.trim());
            return value >= 1 && value <= size ? value : 0;
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private void newSudoku() {
        JComboBox<Integer> sizes = new JComboBox<>(new Integer[] {4, 9, 16});
        // Preselects the shown board's size and type, so a board must already be shown.
        sizes.setSelectedItem(current.size);
        JComboBox<GameType> types = new JComboBox<>(GameType.values());
        types.setSelectedItem(current.type);
        Object[] fields = {"Size", sizes, "Type", types};
        int answer = JOptionPane.showConfirmDialog(this, fields, "New Sudoku",
                JOptionPane.OK_CANCEL_OPTION);
        if (answer == JOptionPane.OK_OPTION) {
            setSudoku(gc.newSudoku((Integer) sizes.getSelectedItem(),
                    (GameType) types.getSelectedItem()));
        }
    }

    private void open() {
        SudokuTransport st = gc.load(lastFile);
        // A null from load leaves the shown board in place.
        if (st != null) {
            setSudoku(st);
        }
    }

    private void save() {
        File file = gc.save(current, lastFile);
        // lastFile changes only when save returns a file, so a null result keeps the previous one.
        if (file != null) {
            lastFile = file;
        }
    }
}
