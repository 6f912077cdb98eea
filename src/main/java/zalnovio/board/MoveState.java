package zalnovio.board;

import java.util.ArrayList;

/**
 * Tracks one move: point, checker, origin and target points, and dice already used.
 */
public class MoveState {
    public int pointIndex;
    public Checker checker;
    public int fromPoint;
    public int toPoint;
    public ArrayList<CheckerMove> moves = new ArrayList<CheckerMove>();
    public ArrayList<Integer> usedDice = new ArrayList<>();
}
