/*
 * Checks each variant's solver against the groups that a 9x9 of that type must satisfy, and checks
 * the solution counting behind isDefinite. puzzle() fills a board from the controller with an
 * 81-digit string. groups() recomputes rows, columns, boxes and each variant's extra areas apart
 * from the model, so a wrong area in a variant constructor shows up as a group that is not 1 to 9.
 */
package sudoku.model.games;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import sudoku.controller.GameController;
import sudoku.controller.SudokuTransport;
import sudoku.model.board.Sudoku;

class VariantTest {
    static GameController gc = new GameController(9);

    /**
     * A puzzle of the type in row order, 0 for empty.
     */
    static final Map<GameType, String> PUZZLES = Map.of(
            GameType.Color,
            "100050009000700020009000400010007000300010008000200010008000200030005000600020005",
            GameType.Hyper,
            "100050009000700030009000400040009000600020008000800040004000800010003000300040007",
            GameType.Regular,
            "100050009000700030007000500060005000800060004000200090002000100070001000600070003",
            GameType.X,
            "100050009000700020007000400030005000900030006000600030008000600010002000700080002");

    static SudokuTransport puzzle(GameType type, String values) {
        SudokuTransport st = gc.newSudoku(9, type);
        for (int i = 0; i < 81; i++) {
            // Each char minus '0' is its digit; index i is row i / 9, column i % 9, so i = 40 is
            // the centre (4, 4).
            st.values[i / 9][i % 9] = values.charAt(i) - '0';
        }
        return st;
    }

    /**
     * The cells, as {row, column}, of every group that must hold 1..9 once in a 9x9 of the type.
     */
    static List<List<int[]>> groups(GameType type) {
        List<List<int[]>> groups = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            List<int[]> row = new ArrayList<>();
            List<int[]> column = new ArrayList<>();
            List<int[]> box = new ArrayList<>();
            List<int[]> color = new ArrayList<>();
            for (int j = 0; j < 9; j++) {
                row.add(new int[] {i, j});
                column.add(new int[] {j, i});
                box.add(new int[] {i / 3 * 3 + j / 3, i % 3 * 3 + j % 3});
                // Colour group i takes position i of box j, which is the box formula with i and j
                // swapped: group 4 runs through the box centres (1, 1), (1, 4) ... (7, 7).
                color.add(new int[] {j / 3 * 3 + i / 3, j % 3 * 3 + i % 3});
            }
            groups.addAll(List.of(row, column, box));
            if (type == GameType.Color) {
                groups.add(color);
            }
        }
        if (type == GameType.X) {
            List<int[]> diagonal = new ArrayList<>();
            List<int[]> antiDiagonal = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                diagonal.add(new int[] {i, i});
                antiDiagonal.add(new int[] {i, 8 - i});
            }
            groups.addAll(List.of(diagonal, antiDiagonal));
        }
        if (type == GameType.Hyper) {
            // HyperSudoku's loop for size 9 gives tops and lefts of 1 and 1 + 3 + 1 = 5, so there
            // are four windows.
            for (int top : new int[] {1, 5}) {
                for (int left : new int[] {1, 5}) {
                    List<int[]> window = new ArrayList<>();
                    for (int i = 0; i < 9; i++) {
                        window.add(new int[] {top + i / 3, left + i % 3});
                    }
                    groups.add(window);
                }
            }
        }
        return groups;
    }

    @ParameterizedTest
    @EnumSource(GameType.class)
    void solvingKeepsTheGivenValuesAndMeetsEveryAreaOfTheType(GameType type) {
        SudokuTransport given = puzzle(type, PUZZLES.get(type));
        Sudoku sudoku = Sudoku.getSudoku(given, gc);
        sudoku.solve();
        SudokuTransport solved = sudoku.getSudokuTransport();
        // The variant type must survive the round trip through the model.
        assertEquals(type, solved.type);
        for (int i = 0; i < 81; i++) {
            int value = given.values[i / 9][i % 9];
            // Only given clues are compared; zeros are left for the solver to fill.
            if (value != 0) {
                assertEquals(value, solved.values[i / 9][i % 9]);
            }
        }
        // Sorting a group's nine values and matching them to 1..9 shows that each value occurs
        // once and no cell is left at 0.
        for (List<int[]> group : groups(type)) {
            int[] values = group.stream().mapToInt(cell -> solved.values[cell[0]][cell[1]])
                    .sorted().toArray();
            assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9}, values);
        }
    }

    @Test
    void isDefiniteTellsOneSolutionFromSeveral() {
        // The solved Regular puzzle with its first row emptied: each column has one value left.
        SudokuTransport puzzle = puzzle(GameType.Regular, PUZZLES.get(GameType.Regular));
        Sudoku solved = Sudoku.getSudoku(puzzle, gc);
        solved.solve();
        SudokuTransport oneSolution = solved.getSudokuTransport();
        Arrays.fill(oneSolution.values[0], 0);
        // Built from the edited transport, so it starts with row 0 empty.
        Sudoku unique = Sudoku.getSudoku(oneSolution, gc);
        assertTrue(unique.isDefinite());
        // The search runs on a copy, so the emptied row stays empty.
        assertArrayEquals(new int[9], unique.getSudokuTransport().values[0]);

        // A blank board has many solutions, so isDefinite must be false.
        Sudoku empty = Sudoku.getSudoku(gc.newSudoku(9, GameType.Regular), gc);
        assertFalse(empty.isDefinite());
        // Counting stops at the requested number of solutions.
        assertEquals(2, empty.findMinSolutions(2));
    }
}
