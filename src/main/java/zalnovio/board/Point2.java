package zalnovio.board;

import java.util.ArrayList;

/**
 * Holds a count, index and bar count, checker rows and child nodes.
 */
public class Point2 {
    public int count, index, barCount;
    public Checker topChecker;
    public ArrayList<ArrayList<Checker>>  checkers = new ArrayList<>();
    public ArrayList<Point2> children = new ArrayList<>();
}
