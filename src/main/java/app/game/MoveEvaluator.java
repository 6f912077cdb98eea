/*
 * Scores one board reached by a move path and appends a MoveCandidate describing it to the shared
 * results list. evaluateBoard reads root.checkers by index and takes the colour of each point's
 * first checker as that point's colour. From this it derives home, opening and roll-pattern flags,
 * pip sums for both colours, point and blot counts, and an exposure score for lone non-clockwise
 * checkers. rollPattern reads gameScreen.diceRolls rather than the board. The scans read indexes 0
 * and 25 directly, so root.checkers must hold at least 26 points.
 */
package app.game;

import zalnovio.board.Checker;
import zalnovio.board.MoveCandidate;
import zalnovio.board.Point2;

import java.util.ArrayList;

class MoveEvaluator {

    final GameScreen gameScreen;
    /**
     * List of per-point checker lists indexed like root.checkers; only indexes 5 and 20 are read,
     * and only to set stackState.
     */
    final ArrayList stacks;
    final int checkerTotal;
    /**
     * Baseline from which the engage total is subtracted to give pointGain.
     */
    final int opponentPipTotal;
    /**
     * Passed in by the caller; each evaluateBoard call appends one MoveCandidate to it.
     */
    final ArrayList results;

    MoveEvaluator(GameScreen gameScreen, ArrayList stacks, int checkerTotal, int opponentPipTotal, ArrayList results) {
        this.gameScreen = gameScreen;
        this.stacks = stacks;
        this.checkerTotal = checkerTotal;
        this.opponentPipTotal = opponentPipTotal;
        this.results = results;
    }

    /**
     * root is the board after movePath. stackState reads stacks instead of root.
     */
    public void evaluateBoard(Point2 root, ArrayList<Integer> movePath){

        boolean bearOffFlag= true;     // when all checkers in home rows -> true
        // Only indexes 7 and up are scanned, so non-clockwise checkers on 0 to 6 never clear the
        // flag. A point there whose first checker is non-clockwise clears it, and the break stops
        // at the first such point.
        for (int k = 7; k < root.checkers.size(); k++) {
            if (root.checkers.get(k).size() > 0 && !root.checkers.get(k).get(0).clockwise) {
                bearOffFlag = false;
                break;
            }
        }
        // openingState: 3 when all home; 2 when point 1 has 2+ clockwise and point 7 has 2+
        // non-clockwise; 1 when point 1 is like that and point 7 holds no clockwise checker.
        int openingState =0;
        // The tests run in order, so an all-home board gets 3 even if points 1 and 7 also match
        // the layout for 2. When nothing matches, the value stays 0.
        if( bearOffFlag ==true){openingState =3;}
        else if(root.checkers.get(1).size() > 1 && root.checkers.get(1).get(0).clockwise &&
                        root.checkers.get(7).size() > 1 && ! root.checkers.get(7).get(0).clockwise){
            openingState =2;}
        else if(root.checkers.get(1).size() > 1 && root.checkers.get(1).get(0).clockwise &&
                (root.checkers.get(7).size() == 0 || !root.checkers.get(7).get(0).clockwise)){openingState =1;}

        // Size of point 24 whatever its colour; it is stored as lastPointSize.
        int robotTopCheckerCount = root.checkers.get(24).size();
        int stackState = 0;
        // If both 20 and 5 hold two or more checkers with a non-clockwise first one, the value is
        // 3; only 20 gives 2, only 5 gives 1, and otherwise it stays 0. For example, 3 on 20 and 1
        // on 5 gives 2.
        if( ((ArrayList) stacks.get(20)).size() > 1 && !((Checker) ((ArrayList) stacks.get(20)).get(0)).clockwise && ((ArrayList) stacks.get(5)).size() > 1 && !((Checker) ((ArrayList) stacks.get(5)).get(0)).clockwise){stackState = 3;}
        else if( ((ArrayList) stacks.get(20)).size() > 1 && !((Checker) ((ArrayList) stacks.get(20)).get(0)).clockwise){stackState = 2;}
        else if( ((ArrayList) stacks.get(5)).size() > 1 && !((Checker) ((ArrayList) stacks.get(5)).get(0)).clockwise){stackState = 1;}

        // Stays 0 unless a branch below matches. Doubles 6-6 and 3-3 are recognised only from
        // diceRolls 0 and 1, and later dice are never read.
        int handEvaluator = 0;

        // rollPattern is 1 only when the first two dice form a listed pair, in either order, and
        // root matches that pair's layout. Needs at least two diceRolls.
        if((gameScreen.diceRolls.get(0).value==6 && gameScreen.diceRolls.get(1).value==3) || (gameScreen.diceRolls.get(0).value==3 && gameScreen.diceRolls.get(1).value==6)){
            // Only point sizes are compared, not colours: 6-3 matches when 10, 24 and 20 each hold
            // exactly one checker and 13 holds four.
            if(root.checkers.get(10).size()==1&& root.checkers.get(24).size()==1&& root.checkers.get(13).size()==4&& root.checkers.get(20).size()==1){
                handEvaluator = 1;
            }else{handEvaluator = 0;}

        }else if((gameScreen.diceRolls.get(0).value==6 && gameScreen.diceRolls.get(1).value==2) || (gameScreen.diceRolls.get(0).value==2 && gameScreen.diceRolls.get(1).value==6) ){
            if(root.checkers.get(18).size()==1&& root.checkers.get(11).size()==1&& root.checkers.get(24).size()==1&& root.checkers.get(13).size()==4){
                handEvaluator = 1;
            }else{handEvaluator = 0;}

        }else if ((gameScreen.diceRolls.get(0).value==5 && gameScreen.diceRolls.get(1).value==4) || (gameScreen.diceRolls.get(0).value==4 && gameScreen.diceRolls.get(1).value==5)) {
            if(root.checkers.get(20).size()==1&& root.checkers.get(8).size()==4&& root.checkers.get(24).size()==1&& root.checkers.get(13).size()==4){
                handEvaluator = 1;
            }else{handEvaluator = 0;}

        }else if ((gameScreen.diceRolls.get(0).value==5 && gameScreen.diceRolls.get(1).value==2) || (gameScreen.diceRolls.get(0).value==2 && gameScreen.diceRolls.get(1).value==5)) {
            if(root.checkers.get(11).size()==1&& root.checkers.get(8).size()==4&& root.checkers.get(13).size()==3){
                handEvaluator = 1;
            }else{handEvaluator = 0;}

        }else if ((gameScreen.diceRolls.get(0).value==5 && gameScreen.diceRolls.get(1).value==1) || (gameScreen.diceRolls.get(0).value==1 && gameScreen.diceRolls.get(1).value==5)) {
            if(root.checkers.get(5).size()==1 && root.checkers.get(8).size()==4 && root.checkers.get(6).size()==4 && root.checkers.get(13).size()==4 ){
                handEvaluator = 1;
            }else{handEvaluator = 0;}

        }else if ((gameScreen.diceRolls.get(0).value==4 && gameScreen.diceRolls.get(1).value==3) || (gameScreen.diceRolls.get(0).value==3 && gameScreen.diceRolls.get(1).value==4)) {
            if(root.checkers.get(9).size()==1&& root.checkers.get(10).size()==1&& root.checkers.get(13).size()==3){
                handEvaluator = 1;
            }else{handEvaluator = 0;}

        }else if (gameScreen.diceRolls.get(0).value==6 && gameScreen.diceRolls.get(1).value==6) {
            // For 6-6, point 24 must be empty, with two checkers on 18, three on 13 and two on 7.
            if(root.checkers.get(24).size()==0&& root.checkers.get(18).size()==2&& root.checkers.get(13).size()==3&& root.checkers.get(7).size()==2){
                handEvaluator = 1;
            }else{handEvaluator = 0;}
        }else if (gameScreen.diceRolls.get(0).value==3 && gameScreen.diceRolls.get(1).value==3) {
            if(root.checkers.get(3).size()==2&& root.checkers.get(6).size()==3&& root.checkers.get(5).size()==2&& root.checkers.get(8).size()==1){
                handEvaluator = 1;
            }else{handEvaluator = 0;}
        }else{handEvaluator = 0;}

        int lowestClockwise = 0;
        // lowestClockwise is the lowest index with a clockwise checker and highestClockwise the
        // highest; both stay 0 when there are none.
        for(int k=0;k< 26;k++){
            // The size test guards get(0), so empty points are skipped; scanning stops at the
            // first clockwise point counting up from 0.
            if(root.checkers.get(k).size() > 0  && root.checkers.get(k).get(0).clockwise){
                lowestClockwise =k ;
                break;
            }
        }
        int highestClockwise = 0;
        for(int k=25;k>-1;k--){
            if(root.checkers.get(k).size() > 0  && root.checkers.get(k).get(0).clockwise){
                highestClockwise =k ;
                break;
            }
        }
        boolean checkerSideMap = false;
        // True only when clockwise checkers sit on at least two points. Checkers on 3 and 19 give
        // 3 and 19 and make it true, while all on 12 give 12 and 12 and leave it false. The value
        // feeds direction.
        if(highestClockwise>lowestClockwise){checkerSideMap = true;}

        int blockedPoints = 0;
        int ownPips = 0;
        int opponentPips = 0;
        int connect = 0;
        int stack = 0;

        int lastSingleIndex = 0;
        int engage = 0;
        int engageCount = 0;
        int flyingBlotCount = 0;
        int flyingSingleCount = 0;
        for(int k=0; k<root.checkers.size();k++){
            // Points 7 to 12 count when they hold one, or three or more, non-clockwise checkers; a
            // pair is skipped, so sizes 1, 2 and 3 on 7, 8 and 9 give 2. The size test runs first,
            // so get(0) is never reached on an empty point.
            if(k>6 && k <13 && (root.checkers.get(k).size()==1 || root.checkers.get(k).size()>2) &&
                    !root.checkers.get(k).get(0).clockwise){
                blockedPoints = blockedPoints+1;
            }
            // flyingSingleCount counts the lone non-clockwise checkers on 0 to 6, and lastSingleIndex
            // ends as the highest index among them.
            if(root.checkers.get(k).size() == 1 && !root.checkers.get(k).get(0).clockwise){
                if(k<7 ){flyingSingleCount++; lastSingleIndex = k;}
            }else if(k < 7 && root.checkers.get(k).size() > 1 && !root.checkers.get(k).get(0).clockwise){
                // Points 0 to 6 with two or more non-clockwise checkers add to both connect and
                // stack.
                connect = connect+1;
                stack = stack+1;
            }else if(k < 8 && root.checkers.get(k).size() > 1 && !root.checkers.get(k).get(0).clockwise){
                // The branch above already takes every k below 7, so this one matches only point
                // 7, which adds to connect but not to stack.
                connect = connect+1;
            }
            if(root.checkers.get(k).size() > 0 && root.checkers.get(k).get(0).clockwise){
                for (int n=0;n<root.checkers.get(k).size();n++){
                    // Each clockwise checker counts 25 minus its index, so two on 20 add 10.
                    opponentPips = opponentPips+(25-k);
                }
            }
            if(root.checkers.get(k).size() > 0 && !root.checkers.get(k).get(0).clockwise){
                for (int n=0;n<root.checkers.get(k).size();n++){
                    // Each non-clockwise checker counts its own index, so three on 6 add 18.
                    ownPips = ownPips+k;
                }
            }
            if(root.checkers.get(k).size() == 1 && !root.checkers.get(k).get(0).clockwise){
                // Counts the same lone checkers on 0 to 6 as flyingSingleCount; the result only
                // feeds safeBlots.
                if(k < 7 ){flyingBlotCount++;}
                int limit =24-k;
                int distance = 0;
                int limitK=0;
                // Looks at the twelve indexes from k down to k minus 11, with limitK as the offset
                // from k. Negative indexes are skipped but still advance limitK.
                for (int n=k;n>k-12;n--) {
                    if(n > -1 && root.checkers.get(n).size() > 0 && root.checkers.get(n).get(0).clockwise ){
                        // A clockwise checker 1 to 6 behind adds the full limit of 24 minus k; one
                        // 7 to 11 behind adds half of it, rounded down. A blot on 10 with
                        // clockwise checkers on 7 and 1 gets 14 plus 7, so 21.
                        if(limitK <=6 && (limitK!= 0)){
                            distance = distance+limit;
                        }else{distance = distance+limit/2;}
                    }
                    limitK = limitK+1;
                }
                engageCount = engageCount + distance;
            }
            if(root.checkers.get(k).size() > 0 && !root.checkers.get(k).get(0).clockwise){
                for (int n=0;n<root.checkers.get(k).size();n++){
                    // Each non-clockwise checker above 6 adds its index, except on 24 where it
                    // adds 27. Two on 24 and one on 13 give 54 plus 13, so 67.
                    if(k==24){engage = engage+k+3;}
                    else if(k>6){engage = engage+k;}
                }
            }
        }

        int point = 0;
        // Clockwise checkers on 0 to 24; point 25 is left out, so remainingCheckers =
        // checkerTotal minus this.
        for (int k=0;k<25;k++) {
            if(root.checkers.get(k).size() > 0 && root.checkers.get(k).get(0).clockwise){
                for (int n=0;n<root.checkers.get(k).size();n++){
                    point = point+1;
                }
            }
        }

            MoveCandidate path = new MoveCandidate();
            // The candidate's opponentPips field gets the non-clockwise sum ownPips, and
            // playerPips below gets the clockwise sum.
            path.opponentPips = ownPips;
            // With checkerTotal 15 and 12 clockwise checkers counted on 0 to 24, this is 3.
            path.remainingCheckers = checkerTotal - point;

            // blockState 2 or 3 (3 when the lone checker is on 5) needs one lone home checker,
            // openingState 1, an empty playerBar and remainingCheckers 0.
            if (flyingSingleCount == 1 && openingState == 1 && gameScreen.playerBar.size() == 0 && path.remainingCheckers == 0)
            {
                // A lone checker on point 5 gives 3; on any other home point it gives 2.
                if (lastSingleIndex == 5)
                {
                    path.blockState = 3;
                }
                else
                {
                    path.blockState = 2;
                }
            }
            else
            {
                // With the bar occupied or remainingCheckers above 0, blockState is -1, 0 or 1 for
                // several, one or no lone home checkers.
                if (gameScreen.playerBar.size() > 0 || path.remainingCheckers > 0)
                {
                    if (flyingSingleCount > 1)
                    {
                        path.blockState = -1;
                    }
                    else if (flyingSingleCount == 1)
                    {
                        path.blockState = 0;
                    }
                    else
                    {
                        path.blockState = 1;
                    }
                }
                else
                {
                    // Reached when the bar is empty and none remain but the first test failed, for
                    // example with two lone home checkers or with openingState other than 1.
                    path.blockState = 1;
                }
            }
            path.pointCount = connect;
            path.rollPattern = handEvaluator;
            path.blockedPoints = blockedPoints;
            path.lastPointSize = robotTopCheckerCount;
            path.openingState = openingState;
            path.blockedCount = stack;
            path.breakScore =engageCount;
            // Lone home checkers are reported only while the clockwise pip sum leads the
            // non-clockwise one by 30 or less. With 120 against 85 the gap is 35, so safeBlots
            // becomes 0.
            if (opponentPips - ownPips > 30)
            {
                path.safeBlots = 0;
            }
            else
            {
                path.safeBlots = flyingBlotCount;
            }
            path.playerPips = opponentPips;
            // The engage total from the main loop is taken off the opponentPipTotal baseline.
            path.pointGain = opponentPipTotal - engage;
            path.path = movePath;
            path.allHome = bearOffFlag ? 1 : 0;
            // Size of point 25, whatever the colour of its checkers.
            path.barCount = root.checkers.get(25).size();
            // direction is 0 only when opponentPips < ownPips and clockwise checkers occupy one
            // point or none.
            if (opponentPips < ownPips)
            {
                path.direction = checkerSideMap ? 1 : 0;
            }
            else
            {
                path.direction = 1;
            }
            path.stackState = stackState;
            // Every call appends exactly one candidate, so results grows by one for each evaluated
            // board.
            results.add(path);
        System.out.println("kırık sayisi : "+path.remainingCheckers);
    }
}
