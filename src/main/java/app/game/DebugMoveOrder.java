/*
 * Compares move candidates for DebugSortTask, using the same opening keys as MoveOrder and
 * printing intermediate values to standard output on each call. Longer paths lead. When the robot
 * bar is occupied, numeric keys come next. When playerValue exceeds opponentValue and the robot
 * bar is empty, each path is walked through the task's points and children lists, and
 * StoneCountCheckAlt finds how early a board holds 15 counter-clockwise checkers. Otherwise a
 * longer chain of candidate fields breaks ties. The task's state is only read, never assigned.
 */
package app.game;

import zalnovio.board.MoveCandidate;
import zalnovio.board.Point2;

import java.util.Comparator;

/**
 * Orders like MoveOrder. In the second branch it first ranks higher rollPattern, and it checks
 * higher stackState after blockedCount.
 */
class DebugMoveOrder implements Comparator<MoveCandidate> {
    /**
     * Supplies the robot bar, the two values that pick a branch, and the points list that each
     * path indexes into.
     */
    final DebugSortTask sortTask;
    DebugMoveOrder(DebugSortTask sortTask) {
        this.sortTask = sortTask;
    }
    @Override
    public int compare(MoveCandidate a, MoveCandidate b) {
        // Longer paths always lead. The key fallback needs numeric keys or parseInt throws.
        int result = Integer.compare(b.path.size(),a.path.size());
        // Printed on every comparison, so a single sort of several moves prints these lines many
        // times.
        System.out.println("kr :   "+a.path.size());
        System.out.println("kr : 2 "+b.path.size());
        // Distinct keys settle the order here, so the tiebreaks below matter only for equal keys
        // or when the robot bar is empty.
        if (this.sortTask.gameScreen.robotBar.size() != 0 && result == 0) {
            result = Integer.compare(Integer.parseInt(a.key), Integer.parseInt(b.key));
        }
        System.out.println("eksi ---------------------------: ");
        // Both are read by the prints at the end, so each branch must assign them before that
        // point or the method does not compile.
        int patlama;
        int patlama2;
        // The 15-checker depth and pointGain tiebreak match MoveOrder exactly, and the patlama
        // values are 0 on this branch.
        if (this.sortTask.playerValue > this.sortTask.opponentValue && this.sortTask.gameScreen.robotBar.size() == 0) {
            // 5 is kept when no board among the first four steps reaches 15, and lower values sort
            // earlier. A path of size 0 keeps 5.
            int  first2 = 5;
            int  second2 = 5;

            // Depth along the path at which the home board first holds all 15 checkers (5 = never)
            if (a.path.size() > 0) {
                if (a.path.size() > 0) {
                    // path.get(0) selects a board from the task's points list, and each later
                    // entry selects among the previous board's children. An out-of-range first
                    // entry makes points.get throw IndexOutOfBoundsException.
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)this.sortTask.points.get((int)a.path.get(0)))) {
                        first2 = 1;
                    } else {
                        first2 = 5;
                    }
                }
                // Deeper boards are tested only while no shallower one matched, so the first match
                // fixes the depth. For example, if the first board fails and the second passes,
                // first2 ends at 2 and the third board is never read.
                if (first2 == 5 && a.path.size() > 1) {
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)((Point2)this.sortTask.points.get((int)a.path.get(0))).children.get((int)a.path.get(1)))) {
                        first2 = 2;
                    } else {
                        first2 = 5;
                    }
                }
                if (first2 == 5 && a.path.size() > 2) {
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)((Point2)((Point2)this.sortTask.points.get((int)a.path.get(0))).children.get((int)a.path.get(1))).children.get(
                                (int)a.path.get(2)))) {
                        first2 = 3;
                    } else {
                        first2 = 5;
                    }
                }
                // Path entries past the fourth are never examined, so a board reaching 15 only
                // deeper than that still leaves 5.
                if (first2 == 5 && a.path.size() > 3) {
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)((Point2)((Point2)((Point2)this.sortTask.points.get((int)a.path.get(0))).children.get(
                                    (int)a.path.get(1))).children.get((int)a.path.get(2))).children.get((int)a.path.get(3)))) {
                        first2 = 4;
                    } else {
                        first2 = 5;
                    }
                }
            }

            // Same walk for b, giving second2.
            if (b.path.size() > 0) {
                if (b.path.size() > 0) {
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)this.sortTask.points.get((int)b.path.get(0)))) {
                        second2 = 1;
                    } else {
                        second2 = 5;
                    }
                }
                if (second2 == 5 && b.path.size() > 1) {
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)((Point2)this.sortTask.points.get((int)b.path.get(0))).children.get((int)b.path.get(1)))) {
                        second2 = 2;
                    } else {
                        second2 = 5;
                    }
                }
                if (second2 == 5 && b.path.size() > 2) {
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)((Point2)((Point2)this.sortTask.points.get((int)b.path.get(0))).children.get((int)b.path.get(1))).children.get(
                                (int)b.path.get(2)))) {
                        second2 = 3 ;
                    } else {
                        second2 = 5;
                    }
                }
                if (second2 == 5 && b.path.size() > 3) {
                    if (new StoneCountCheckAlt(this).hasFifteenStonesAlt((Point2)((Point2)((Point2)((Point2)this.sortTask.points.get((int)b.path.get(0))).children.get((int)b.path.get(1))).children.get((int)b.path.get(2))).children.get(
                                (int)b.path.get(3)))) {
                        second2 = 4;
                    } else {
                        second2 = 5;
                    }
                }
            }
           System.out.println("ohooo : "+first2+" - " + second2);
            // Earlier depth sorts first. first2 1 against second2 3 gives -1, so a precedes b. Two
            // paths that never reach 15 tie at 5.
            if(result==0){
                result = Integer.compare(first2,second2);
            }
            // Higher pointGain goes first.
            if (result == 0) {
                result = Integer.compare(b.pointGain, a.pointGain);
            }
            System.out.println("hamle inceleme  : Önümde Taş yok kaçıyorum");
            patlama = 0;
            patlama2 = 0;
        } else {

            // This chain runs when playerValue is at most opponentValue, or when the robot bar
            // holds checkers.
            if (result == 0) {
                result = Integer.compare(b.rollPattern, a.rollPattern);
            }

            // Smaller direction leads, so a candidate with 0 goes before one with 1.
            if (result == 0) {
                result = Integer.compare(a.direction, b.direction);
            }

            if (result == 0) {
                result = Integer.compare(b.openingState, a.openingState);
            }

            if (result == 0) {
                result = Integer.compare(b.blockedCount, a.blockedCount);
            }

            
            if (result == 0) {
                result = Integer.compare(b.stackState, a.stackState);
            }
            
            if (result == 0) {
                result = Integer.compare(b.blockState, a.blockState);
            }

            if (result == 0) {
                result = Integer.compare(b.remainingCheckers, a.remainingCheckers);
            }
            // Prints b's value before a's.
            System.out.println("oyuncu kiri : "+b.remainingCheckers+" - "+a.remainingCheckers);

            // Smaller lastPointSize leads.
            if (result == 0) {
                result = Integer.compare(a.lastPointSize, b.lastPointSize);
            }
            // Records the result after lastPointSize and again after breakScore, for printing
            // only. Neither value affects the returned order.
            patlama = result ;

            // Smaller breakScore leads.
            if (result == 0) {
                result = Integer.compare(a.breakScore, b.breakScore);
            }
            patlama2 = result;
            System.out.println("kirilmaa -  "+a.breakScore+" -- "+b.breakScore);

            if (result == 0) {
                result = Integer.compare(b.pointGain, a.pointGain);
            }

            // Last tiebreak is smaller opponentPips. If every key ties, 0 is returned and
            // Collections.sort, being stable, keeps the pair in its existing list order.
            if (result == 0) {
                result = Integer.compare(a.opponentPips, b.opponentPips);
            }

        }
        System.out.println("patlaaaaa*  "+patlama);
        System.out.println("patlaaaaa-  "+patlama2);

        return result;
    }
}
