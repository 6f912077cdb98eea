/*
 * Scores one candidate board for a move path and appends the resulting MoveCandidate to a shared
 * results list. evaluateBoard reverses point2's stacks and flips every checker's clockwise flag.
 * From that view, plus the game screen's dice and point stacks, it derives counts, pip totals and
 * ranks. It then reverses and flips back before computing pointGain on the restored board. A
 * stack's side is read from its first checker, and indices up to 25 and dice 0 and 1 are read, so
 * the board needs at least 26 stacks and two rolls.
 */
package app.game;

import zalnovio.board.Checker;
import zalnovio.board.MoveCandidate;
import zalnovio.board.Point2;

import java.util.ArrayList;

class PlayerMoveEvaluator {

    /**
     * Shared output list. Each completed evaluateBoard call appends one candidate.
     */
    final ArrayList results;
    /**
     * Total from which the count of clockwise checkers on indices 0 to 24 of the reversed board is
     * subtracted to give remainingCheckers.
     */
    final int stoneTotal;
    /**
     * Total from which the clockwise count on indices 19 to 24 of the restored board is subtracted
     * to give pointGain.
     */
    final int otherTotal;
    final GameScreen gameScreen;

    PlayerMoveEvaluator(GameScreen gameScreen, int stoneTotal, ArrayList results, int otherTotal) {
        this.gameScreen = gameScreen;
        this.stoneTotal = stoneTotal;
        this.results = results;
        this.otherTotal = otherTotal;
    }

    
    /**
     * Mutates point2 while running: its checkers list is replaced twice, and each Checker's flag
     * is flipped and then flipped back. An exception between the two reversals leaves the board
     * reversed and flipped. path is stored on the candidate as given.
     */
    public void evaluateBoard(Point2 point2, final ArrayList<Integer> path) {
        // Reverse the point order and swap every checker's side
        ArrayList newChildren = new ArrayList();
        for (int i = 0; i < point2.checkers.size(); ++i) {
            {
                // Inserting each new stack at the front reverses the order, so stack i ends at
                // index size-1-i. For example, with 26 stacks, 0 swaps with 25 and 1 with 24.
                newChildren.add(0, new ArrayList());
                for (int j = 0; j < point2.checkers.get(i).size(); ++j) {
                    // The Checker objects themselves are flipped, so any other holder of them sees
                    // the change until the second reversal.
                    point2.checkers.get(i).get(j).clockwise = !point2.checkers.get(i).get(j).clockwise;


                    ((ArrayList) newChildren.get(0)).add(point2.checkers.get(i).get(j));
                }

            }

        }
        point2.checkers = newChildren;
        boolean allHome = true;

        // allHome stays true only when no stack from index 7 upward is led by a counter-clockwise
        // checker. Indices 0 to 6 are ignored.
        for (int i = 7; i < point2.checkers.size(); i++) {
            if (point2.checkers.get(i).size() > 0 && point2.checkers.get(i).get(0).clockwise == false) {
                allHome = false;
                break;
            }
        }

        int openingState = 0;
        // Ranks are tried from 3 down. Rank 2 needs index 1 clockwise-led with two or more, and
        // index 7 counter-clockwise-led with two or more. Rank 1 keeps the index 1 test while
        // index 7 is empty or a counter-clockwise single, since two or more would already give 2.
        if (allHome == true) {
            openingState = 3;
        } else if (point2.checkers.get(1).size() > 1
                && point2.checkers.get(1).get(0).clockwise == true
                && point2.checkers.get(7).size() > 1
                && point2.checkers.get(7).get(0).clockwise == false) {
            openingState = 2;
        } else if (point2.checkers.get(1).size() > 1
                && point2.checkers.get(1).get(0).clockwise == true
                && (point2.checkers.get(7).size() == 0
                || point2.checkers.get(7).get(0).clockwise == false)) {
            openingState = 1;
        } else {
            openingState = 0;
        }

        int barCount = 0;
        int stackState = 0;
        int patternState = 0;

        // Taken from the reversed board; it becomes lastPointSize.
        barCount = point2.checkers.get(24).size();

        // Reads gameScreen.pointStacks, not the reversed point2. 3 when indices 20 and 5 both hold
        // two or more counter-clockwise-led checkers, 2 for index 20 alone, 1 for index 5 alone,
        // else 0.
        if (gameScreen.pointStacks.get(20).size() > 1
                && gameScreen.pointStacks.get(20).get(0).clockwise == false
                && gameScreen.pointStacks.get(5).size() > 1
                && gameScreen.pointStacks.get(5).get(0).clockwise == false) {
            stackState =3;
        } else if ( gameScreen.pointStacks.get(20).size() > 1
                && gameScreen.pointStacks.get(20).get(0).clockwise == false) {
            stackState = 2;
        } else if ( gameScreen.pointStacks.get(5).size() > 1
                && gameScreen.pointStacks.get(5).get(0).clockwise == false) {
            stackState = 1;
        } else {
            stackState = 0;
        }

        // Each unordered dice pair is matched in both orders. patternState becomes 1 only when the
        // reversed board has the exact sizes listed for that pair, and any unlisted roll gives 0.
        // For 6 and 3, indices 10, 24, 13 and 20 must hold 1, 1, 4 and 1.
        if ((gameScreen.diceRolls.get(0).value == 6 && gameScreen.diceRolls.get(1).value == 3)
                || (gameScreen.diceRolls.get(0).value == 3 && gameScreen.diceRolls.get(1).value == 6)) {
            if (point2.checkers.get(10).size() == 1
                    && point2.checkers.get(24).size() == 1
                    && point2.checkers.get(13).size() == 4
                    && point2.checkers.get(20).size() == 1) {

                patternState = 1;
            } else {
                patternState = 0;
            }
        } else if ((gameScreen.diceRolls.get(0).value == 6 && gameScreen.diceRolls.get(1).value == 2)
                || (gameScreen.diceRolls.get(0).value == 2 && gameScreen.diceRolls.get(1).value == 6)) {
            if (point2.checkers.get(18).size() == 1
                    && point2.checkers.get(11).size() == 1
                    && point2.checkers.get(24).size() == 1
                    && point2.checkers.get(13).size() == 4) {
                patternState = 1;
            } else {
                patternState = 0;
            }
        } else if ((gameScreen.diceRolls.get(0).value == 5 && gameScreen.diceRolls.get(1).value == 4)
                || (gameScreen.diceRolls.get(0).value == 4 && gameScreen.diceRolls.get(1).value == 5)) {
            if (point2.checkers.get(20).size() == 1
                    && point2.checkers.get(8).size() == 4
                    && point2.checkers.get(24).size() == 1
                    && point2.checkers.get(13).size() == 4) {
                patternState = 1;
            } else {
                patternState = 0;
            }
        } else if ((gameScreen.diceRolls.get(0).value == 5 && gameScreen.diceRolls.get(1).value == 2)
                || (gameScreen.diceRolls.get(0).value == 2 && gameScreen.diceRolls.get(1).value == 5)) {
            if (point2.checkers.get(11).size() == 1
                    && point2.checkers.get(8).size() == 4
                    && point2.checkers.get(13).size() == 3) {
                patternState = 1;
            } else {
                patternState = 0;
            }
        } else if ((gameScreen.diceRolls.get(0).value == 5 && gameScreen.diceRolls.get(1).value == 1)
                || (gameScreen.diceRolls.get(0).value == 1 && gameScreen.diceRolls.get(1).value == 5)) {
            if (point2.checkers.get(5).size() == 1
                    && point2.checkers.get(8).size() == 4
                    && point2.checkers.get(6).size() == 4
                    && point2.checkers.get(13).size() == 4) {
                patternState = 1;
            } else {
                patternState = 0;
            }
        } else if ((gameScreen.diceRolls.get(0).value == 4 && gameScreen.diceRolls.get(1).value == 3)
                || (gameScreen.diceRolls.get(0).value == 3 && gameScreen.diceRolls.get(1).value == 4)) {
            if (point2.checkers.get(9).size() == 1
                    && point2.checkers.get(10).size() == 1
                    && point2.checkers.get(13).size() == 3) {
                patternState = 1;
            } else {
                patternState = 0;
            }
        } else if ((gameScreen.diceRolls.get(0).value == 6 && gameScreen.diceRolls.get(1).value == 6)) {
            if (point2.checkers.get(24).size() == 0
                    && point2.checkers.get(18).size() == 2
                    && point2.checkers.get(13).size() == 3
                    && point2.checkers.get(7).size() == 2) {
                patternState = 1;
            } else {
                patternState = 0;
            }
        } else if ((gameScreen.diceRolls.get(0).value == 3 && gameScreen.diceRolls.get(1).value == 3)
                && (point2.checkers.get(3).size() == 2
                && point2.checkers.get(6).size() == 3
                && point2.checkers.get(5).size() == 2
                && point2.checkers.get(8).size() == 1)) {
            // For 3 and 3 the size tests share one condition with the dice test, so a failed size
            // falls to the final else and gives 0.
            patternState = 1;
        } else {
            patternState = 0;
        }

        int direction = 0;

        int remaining = 0;
        int homePoints = 0;
        int homeSingles = 0;
        int homeBlots = 0;

        int playerPips = 0;
        int opponentPips = 0;
        int blockedPoints = 0;
        int pointCount = 0;
        int lastSingleIndex = 0;
        int escapeValue = 0;

        int lowestClockwise = 0;

        // lowestClockwise and highestClockwise are the lowest and highest clockwise indices. Both
        // stay 0 if there is none, so direction becomes 1 only when clockwise checkers occupy more
        // than one index.
        for (int i = 0; i < 26; i++) {
            if (point2.checkers.get(i).size() > 0 && point2.checkers.get(i).get(0).clockwise == true) {
                lowestClockwise = i;
                break;
            }
        }

        int highestClockwise = 0;

        for (int i = 25; i > -1; i--) {
            if (point2.checkers.get(i).size() > 0 && point2.checkers.get(i).get(0).clockwise == true) {
                highestClockwise = i;
                break;
            }
        }

        if (highestClockwise > lowestClockwise) {
            direction = 1;
        } else {
            direction = 0;
        }

        for (int i = 0; i < point2.checkers.size(); i++) {
            // Counts counter-clockwise-led stacks on indices 7 to 12 holding one checker or three
            // or more. A stack of exactly two is not counted.
            if (i > 6 && i < 13) {
                if (point2.checkers.get(i).size() == 1 || point2.checkers.get(i).size() > 2) {
                    if (point2.checkers.get(i).get(0).clockwise == false) {
                        blockedPoints += 1;
                    }
                }
            }

            // Only singles below index 7 count toward homeSingles, but lastSingleIndex records
            // every counter-clockwise single, so after the loop it holds the highest such index
            // anywhere.
            if (point2.checkers.get(i).size() == 1 && point2.checkers.get(i).get(0).clockwise == false) {

                if (i < 7) {
                    homeSingles += 1;
                }
                lastSingleIndex = i;
            } else if (i < 7 && point2.checkers.get(i).size() > 1 && point2.checkers.get(i).get(0).clockwise == false) {
                // Two or more on indices 0 to 6 raise both homePoints and pointCount. The next
                // test adds index 7 to pointCount only.
                homePoints += 1;
                pointCount += 1;
            } else if (i < 8 && point2.checkers.get(i).size() > 1 && point2.checkers.get(i).get(0).clockwise == false) {
                pointCount += 1;
            }

            if (point2.checkers.get(i).size() > 0) {
                if (point2.checkers.get(i).get(0).clockwise == true) {
                    {
                        for (int j = 0; j < point2.checkers.get(i).size(); j++) {
                            // Each clockwise checker at index i adds 25 - i. Below, each
                            // counter-clockwise checker adds i to opponentPips. Three clockwise
                            // checkers at index 20 add 15.
                            playerPips += 25 - i;
                        }
                    }
                }
            }
            if (point2.checkers.get(i).size() > 0) {
                if (point2.checkers.get(i).get(0).clockwise == false) {
                    {
                        for (int j = 0; j < point2.checkers.get(i).size(); j++) {
                            opponentPips += i;
                        }
                    }
                }
            }

            if (point2.checkers.get(i).size() == 1 && point2.checkers.get(i).get(0).clockwise == false) {
                if (i < 7) {
                    homeBlots += 1;
                }

                int blockers = 0;
                // For a counter-clockwise single at i, scans indices i down to i - 11, skipping
                // negatives. A clockwise-led stack at distance 1 to 6 adds 24 - i; farther ones
                // add half, rounded down. A single at 10 with clockwise stacks at 8 and 2 scores
                // 14 + 7 = 21.
                int moveVal = 24 - i;
                int arrayIndex = 0;
                for (int j = i; j > i - 12; j--) {
                    if (j > -1 && point2.checkers.get(j).size() > 0 && point2.checkers.get(j).get(0).clockwise == true) {
                        if (arrayIndex <= 6 && arrayIndex != 0) {
                            blockers += moveVal;
                        } else {
                            blockers += moveVal / 2;
                        }
                    }
                    arrayIndex += 1;
                }

                // Summed over all counter-clockwise singles; it becomes breakScore.
                escapeValue += blockers;
            }

            if (point2.checkers.get(i).size() > 0 && point2.checkers.get(i).get(0).clockwise == false) {
                {
                    for (int j = 0; j < point2.checkers.get(i).size(); j++) {
                    }
                }
            }

        }
        // Index 25 is left out of this count, unlike the pip loop above.
        for (int i = 0; i < 25; i++) {
            if (point2.checkers.get(i).size() > 0 && point2.checkers.get(i).get(0).clockwise == true) {
                {
                    for (int j = 0; j < point2.checkers.get(i).size(); j++) {
                        remaining += 1;
                    }
                }
            }
        }

        MoveCandidate moveCandidate;
        moveCandidate = new MoveCandidate();
        moveCandidate.opponentPips = opponentPips;

        moveCandidate.remainingCheckers = stoneTotal - remaining;

        // Ranks 3 and 2 need one home single, openingState 1, an empty player bar and
        // remainingCheckers 0. lastSingleIndex 5 gives 3, and since it tracks singles at any
        // index, a later single outside home gives 2.
        if (homeSingles == 1 && openingState == 1 && gameScreen.playerBar.size() == 0 && moveCandidate.remainingCheckers == 0) {
            if (lastSingleIndex == 5) {
                moveCandidate.blockState = 3;
            } else {
                moveCandidate.blockState = 2;
            }
        } else if ((gameScreen.playerBar.size() > 0 || moveCandidate.remainingCheckers > 0) && homeSingles > 1) {
            // With the bar occupied or remainingCheckers above 0, two or more home singles give -1
            // and one gives 0. Everything else gives 1, for example an empty bar,
            // remainingCheckers 0 and two home singles.
            moveCandidate.blockState = -1;
        } else if ((gameScreen.playerBar.size() > 0 || moveCandidate.remainingCheckers > 0) && homeSingles == 1) {
            moveCandidate.blockState = 0;
        } else {
            moveCandidate.blockState = 1;
        }

        moveCandidate.pointCount = pointCount;

        moveCandidate.rollPattern = patternState;
        moveCandidate.blockedPoints = blockedPoints;
        // lastPointSize takes the reversed board's index 24, while barCount below takes index 25.
        moveCandidate.lastPointSize = barCount;
        // openingState holds the 0 to 3 rank. The allHome field gets the allHome flag as 1 or 0.
        moveCandidate.openingState = openingState;

        // blockedCount receives homePoints. blockedPoints goes to its own field.
        moveCandidate.blockedCount = homePoints;

        moveCandidate.breakScore = escapeValue;

        // Home blots drop to 0 when playerPips exceeds opponentPips by more than 30. With 150
        // against 115 the gap is 35, so safeBlots is 0. At exactly 30, homeBlots is kept.
        if (playerPips - opponentPips > 30) {
            moveCandidate.safeBlots = 0;
        } else {
            moveCandidate.safeBlots = homeBlots;
        }

        moveCandidate.playerPips = playerPips;
        moveCandidate.path = path;
        moveCandidate.allHome = allHome ? 1 : 0;

        moveCandidate.barCount = point2.checkers.get(25).size();

        // The computed direction is kept only when playerPips is below opponentPips. Equal or
        // higher pips force 1.
        if (playerPips < opponentPips) {
            moveCandidate.direction = direction;
        } else {
            moveCandidate.direction = 1;
        }

        moveCandidate.stackState = stackState;

        // Added before pointGain is set. The same object is updated below, so the list ends up
        // holding the final value.
        results.add(moveCandidate);

        System.out.println("kırık sayisi : " + moveCandidate.remainingCheckers);

        // Undo the reversal so the board is back in its original orientation
        ArrayList newChildren2 = new ArrayList();
        // Reversing and flipping again restores the original stack order and flags, though
        // point2.checkers now holds newly built lists.
        for (int i = 0; i < point2.checkers.size(); ++i) {
            newChildren2.add(0, new ArrayList());
            for (int j = 0; j < point2.checkers.get(i).size(); ++j) {
                point2.checkers.get(i).get(j).clockwise = !point2.checkers.get(i).get(j).clockwise;

                ((ArrayList) newChildren2.get(0)).add(point2.checkers.get(i).get(j));
            }

        }
        point2.checkers = newChildren2;

        int remaining2 = 0;

        // Counts clockwise checkers on indices 19 to 24 in the original orientation.
        for (int i = 19; i < 25; i++) {
            if (point2.checkers.get(i).size() > 0 && point2.checkers.get(i).get(0).clockwise == true) {
                {
                    for (int j = 0; j < point2.checkers.get(i).size(); j++) {
                        remaining2 += 1;
                    }
                }
            }
        }
        System.out.println("eski toplama b" + remaining2);

        // Set after the candidate joined results. For example, otherTotal 15 with 4 such checkers
        // gives pointGain 11.
        moveCandidate.pointGain = otherTotal - remaining2;
        System.out.println("eski toplama b" + remaining2);

    }
}
