package zalnovio.board;

import java.util.ArrayList;

/**
 * Holds a count, index and row, checker rows and child nodes.
 */
public class Point2 {
    public int count, index, row;
    public Checker topChecker;
    public ArrayList<ArrayList<Checker>>  checkers = new ArrayList<>();
    public ArrayList<Point2> children = new ArrayList<>();
}
