/*
 * Pairs a checker with the number of steps it is to move.
 */
package zalnovio.board;

public class CheckerMove {
    public Checker checker;
    public int steps;
}
