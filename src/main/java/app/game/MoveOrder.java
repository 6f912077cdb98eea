/*
 * Compares move candidates for MoveSortTask so that Collections.sort puts preferred moves first.
 * The longer path always decides first, and later keys only break ties. The task's playerValue,
 * opponentValue and robot bar choose between two tiebreak chains. One walks each path through the
 * task's points and children lists with StoneCountCheck. The other compares scored fields of the
 * candidates. The comparator only reads the task's state.
 */
package app.game;

import zalnovio.board.MoveCandidate;
import zalnovio.board.Point2;

import java.util.Comparator;

class MoveOrder implements Comparator<MoveCandidate> {
    /**
     * Supplies the robot bar, playerValue, opponentValue and the points list that each path
     * indexes into.
     */
    final MoveSortTask sortTask;
    MoveOrder(MoveSortTask sortTask) {
        this.sortTask = sortTask;
    }
    @Override
    public int compare(MoveCandidate a, MoveCandidate b) {
        // When robotBar is non-empty, equal path lengths fall back to ascending numeric key. A
        // non-numeric key makes parseInt throw.
        int result = Integer.compare(b.path.size(),a.path.size());
        // Distinct keys settle the order here, so the chains below only apply to equal keys or
        // when the robot bar is empty.
        if (this.sortTask.gameScreen.robotBar.size() != 0 && result == 0) {
            result = Integer.compare(Integer.parseInt(a.key), Integer.parseInt(b.key));
        }
        // When playerValue is greater and robotBar is empty, ties go to the path whose home board
        // holds 15 counter-clockwise checkers earliest, then to higher pointGain.
        if (this.sortTask.playerValue > this.sortTask.opponentValue && this.sortTask.gameScreen.robotBar.size() == 0) {
            // 5 means no board among the first four steps reached 15. A path of size 0 keeps 5.
            int  first = 5;
            int  second = 5;

            // Depth along the path at which the home board first holds all 15 checkers (5 = never)
            if (a.path.size() > 0) {
                if (a.path.size() > 0) {
                    // path.get(0) selects a board from the task's points list, and each further
                    // entry selects among the previous board's children. An out-of-range first
                    // entry makes points.get throw IndexOutOfBoundsException.
                    first = new StoneCountCheck(this).hasFifteenStones((Point2)this.sortTask.points.get(a.path.get(0)))?1:5;
                }
                // Deeper boards are tested only while first is still 5, so the shallowest match
                // wins. A first board that passes stops the walk at 1.
                if (first == 5 && a.path.size() > 1) {
                    first = new StoneCountCheck(this).hasFifteenStones(((Point2)this.sortTask.points.get(a.path.get(0))).children.get(a.path.get(1)))?2:5;
                }
                if (first == 5 && a.path.size() > 2) {
                    first = new StoneCountCheck(this).hasFifteenStones(((Point2)this.sortTask.points.get(a.path.get(0))).children.get(a.path.get(1)).children.get(a.path.get(2)))?3:5;
                }
                if (first == 5 && a.path.size() > 3) {
                    // Path entries past the fourth are never examined.
                    first = new StoneCountCheck(this).hasFifteenStones(((Point2)this.sortTask.points.get(a.path.get(0))).children.get(a.path.get(1)).children.get(a.path.get(2)).children.get(
                                a.path.get(3)))?4:5;
                }
            }

            // Same walk for b, giving second.
            if (b.path.size() > 0) {
                if (b.path.size() > 0) {
                    second = new StoneCountCheck(this).hasFifteenStones((Point2)this.sortTask.points.get(b.path.get(0)))?1:5;
                }
                if (second == 5 && b.path.size() > 1) {
                    second = new StoneCountCheck(this).hasFifteenStones(((Point2)this.sortTask.points.get(b.path.get(0))).children.get(b.path.get(1)))?2:5;
                }

                if (second == 5 && b.path.size() > 2) {
                    second = new StoneCountCheck(this).hasFifteenStones(((Point2)this.sortTask.points.get(b.path.get(0))).children.get(b.path.get(1)).children.get(b.path.get(2)))?3:5;
                }
                if (second == 5 && b.path.size() > 3) {
                     second = new StoneCountCheck(this).hasFifteenStones(((Point2)this.sortTask.points.get(b.path.get(0))).children.get(b.path.get(1)).children.get(b.path.get(2)).children.get(
                                b.path.get(3)))?4:5;
                }
            }
            // Lower depth sorts earlier. first 2 against second 4 gives -1, so a precedes b. Two
            // paths that never reach 15 tie at 5.
            if(result==0){
                result = Integer.compare(first,second);
            }
            // Higher pointGain goes first.
            if (result == 0) {
                result = Integer.compare(b.pointGain, a.pointGain);
            }
        } else {

            // Otherwise, smaller direction and lastPointSize, breakScore and opponentPips lead,
            // while higher openingState, blockedCount, blockState, remainingCheckers and pointGain
            // lead.
            if (result == 0) {
                // This chain runs when playerValue is at most opponentValue, or when the robot bar
                // holds checkers.
                result = Integer.compare(a.direction, b.direction);
            }

            if (result == 0) {
                result = Integer.compare(b.openingState, a.openingState);
            }

            if (result == 0) {
                result = Integer.compare(b.blockedCount, a.blockedCount);
            }

            if (result == 0) {
                result = Integer.compare(b.blockState, a.blockState);
            }

            if (result == 0) {
                result = Integer.compare(b.remainingCheckers, a.remainingCheckers);
            }

            if (result == 0) {
                result = Integer.compare(a.lastPointSize, b.lastPointSize);
            }

            if (result == 0) {
                result = Integer.compare(a.breakScore, b.breakScore);
            }

            if (result == 0) {
                result = Integer.compare(b.pointGain, a.pointGain);
            }

            // If every key ties, 0 is returned and the stable Collections.sort keeps the pair in
            // its existing order.
            if (result == 0) {
                result = Integer.compare(a.opponentPips, b.opponentPips);
            }

        }

        return result;
    }
}
