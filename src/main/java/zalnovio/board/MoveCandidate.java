package zalnovio.board;

import java.util.ArrayList;

/**
 * One scored move sequence. The evaluators fill every field; the comparators and pickers read
 * them. key collects the bar counts along the path as digits.
 */
public class MoveCandidate {
    public int opponentPips;
    public int remainingCheckers;
    public int blockState;
    public int pointCount;
    public int rollPattern;
    public int blockedPoints;
    public int lastPointSize;
    public int openingState;
    public int blockedCount;
    public int breakScore;
    public int safeBlots;
    public int playerPips;
    public int pointGain;
    public ArrayList<Integer> path;
    public int allHome;
    public int barCount;
    public int direction;
    public int stackState;
    public String key = "";
}
