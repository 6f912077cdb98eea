package zalnovio.board;

import java.util.ArrayList;

/**
 * Tracks one move: point, checker, die values and dice already used.
 */
public class MoveState {
    public int pointIndex;
    public Checker checker;
    public int dieValue;
    public int diceRolled;
    public ArrayList<CheckerMove> moves = new ArrayList<CheckerMove>();
    public ArrayList<Integer> usedDice = new ArrayList<>();
}
