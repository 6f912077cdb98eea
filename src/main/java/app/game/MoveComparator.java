package app.game;

import zalnovio.board.MoveCandidate;
import zalnovio.board.Point2;

import java.util.Comparator;

/**
 * Orders the player's bear-off candidates like MoveOrder's race branch. Longer paths always
 * lead; among equal paths the higher pointGain, the most checkers taken off, comes first.
 */
class MoveComparator implements Comparator<MoveCandidate> {
    final StrictMoveRunner runner;
    MoveComparator(StrictMoveRunner runner) {
        this.runner = runner;
    }
    @Override
    public int compare(MoveCandidate a, MoveCandidate b) {
        int result = Integer.compare(b.path.size(),a.path.size());
        // With no contact left, ties go first to the path whose home board holds 15
        // counter-clockwise checkers earliest, then to higher pointGain.
        if (this.runner.playerValue > this.runner.opponentValue && this.runner.gameScreen.robotBar.size() == 0) {
            int  first = 5;
            int  second = 5;

            // Depth along the path at which the home board first holds all 15 checkers (5 = never).
            // path.get(0) indexes points, and each later entry indexes the previous node's
            // children; only the first four levels are examined.
            Point2 node = null;
            for (int depth = 0; depth < a.path.size() && depth < 4 && first == 5; depth++) {
                node = depth == 0 ? (Point2) this.runner.points.get(a.path.get(0)) : node.children.get(a.path.get(depth));
                first = new StoneCountCheckLast(this).hasFifteenStonesLast(node) ? depth + 1 : 5;
            }
            for (int depth = 0; depth < b.path.size() && depth < 4 && second == 5; depth++) {
                node = depth == 0 ? (Point2) this.runner.points.get(b.path.get(0)) : node.children.get(b.path.get(depth));
                second = new StoneCountCheckLast(this).hasFifteenStonesLast(node) ? depth + 1 : 5;
            }
            if (result == 0) {
                result = Integer.compare(first, second);
            }
        }
        // Otherwise, and after the depth, the candidate that bears off most leads.
        if (result == 0) {
            result = Integer.compare(b.pointGain, a.pointGain);
        }
        return result;
    }
}
