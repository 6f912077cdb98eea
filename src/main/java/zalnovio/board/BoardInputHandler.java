package zalnovio.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import app.game.GameScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * InputProcessor methods return true to mark an event as handled; here true is returned for extra
 * pointers, for touches outside the player's turn, for a bear-off tap and for the Back key, while
 * most handled selections and drops return false.
 */
public class BoardInputHandler implements InputProcessor {


    private int lastTouchX;
    private int lastTouchY;
    
   /**
    * Screen size copied from board once in the constructor; the hit polygons and the drag size in
    * touchDragged are scaled from these copies, while the touch handlers compare against
    * board.screenHeight directly.
    */
   int width;

    int height;

    /**
     * The GameScreen whose fields this handler reads and changes; game state lives there, and this
     * class keeps only drag bookkeeping.
     */
    GameScreen board;
    /**
     * Subtracted from the touch position both when drawing the dragged checker and when
     * hit-testing the drop in touchUp, so the drop is tested with the same shift as the drawn
     * checker. This handler only reads them.
     */
    public float dragOffsetX, dragOffsetY;

    /**
     * The touch handlers address the bar and bear-off polygons by indices 12 and 13, so this
     * assumes board.hitAreas is empty when the constructor starts.
     */
    public BoardInputHandler(final GameScreen board){
        this.board = board;
        this.width = board.screenWidth;
        this.height = board.screenHeight;



        Polygon p2,p3;
        System.out.println("heightttt  : "+height);
        System.out.println("heightttt  : "+width);
        // twelve point columns, then the bar (index 12) and the bear-off area (index 13)
        if(board.game.prefs.getInteger("yon") == 0) {
            // Default layout ("yon" is 0): columns 0 to 5 run left to right from 0.11 of the
            // width, columns 6 to 11 from 0.5 of the width, with the bar between them at 0.45.
            for (int i = 0; i < 6; i++) {
                // Each column is 0.91 of the height tall starting at 0.045, so one polygon covers
                // both the top and the bottom point in that column; the handlers split them by
                // touch height. On a 1000 by 600 screen rh is 546 and up is 56, so column 2 spans
                // x 222 to 278 and y 27 to 573.
                float rh = height * 0.91f;
                float up = width * 0.056f;

                // Only sets OpenGL line width state through Gdx.gl; the polygons do not depend on
                // it.
                Gdx.gl.glLineWidth(1f);
                float[] cola = {0, 0, 0, rh, up, rh, up, 0, 0, 0};
                p2 = new Polygon(cola);
                p2.setPosition((width * 0.11f) + (up * i), height * 0.045f);

                board.hitAreas.add(p2);
            }
            for (int i = 0; i < 6; i++) {
                float rh = height * 0.91f;
                float up = width * 0.056f;

                Gdx.gl.glLineWidth(1f);

                float[] cola = {0, 0, 0, rh, up, rh, up, 0};
                p2 = new Polygon(cola);
                p2.setPosition((width * 0.5f) + (up * i), height * 0.045f);
                board.hitAreas.add(p2);
            }

            // Index 12, the bar: narrower, 0.045 of the width; touchDown treats only its lower
            // part as the player's bar, and touchUp and touchDragged skip it.
            float rh = height * 0.91f;
            float up = width * 0.045f;


            Gdx.gl.glLineWidth(1f);

            float[] cola = {0, 0, 0, rh, up, rh, up, 0};
            p2 = new Polygon(cola);
            p2.setPosition((width * 0.45f), height * 0.045f);
            board.hitAreas.add(p2);


            // Index 13, the bear-off area: it spans 0.55 to 0.91 of the height, so it covers only
            // the lower part of the screen, at the left edge in this layout; hitting it maps to
            // point 25.
            float bearOffHeight = height * 0.36f;
            float bearOffWidth = width * 0.049f;
            Gdx.gl.glLineWidth(1f);

            float[] bearOffVertices = {0, 0, 0, bearOffHeight, bearOffWidth, bearOffHeight, bearOffWidth, 0, 0, 0};

            p3 = new Polygon(bearOffVertices);
            p3.setPosition((width * 0.025f), height * 0.55f);

            board.hitAreas.add(p3);
        }else{

                // Mirrored layout: the loop counts down, so column 0 is the rightmost (0.557 plus
                // five column widths) and column 5 sits at 0.557; columns 6 to 11 repeat this from
                // 0.164. Top points then run 1 to 12 right to left and bottom points 13 to 24 left
                // to right, while the index-to-point mapping in the handlers is unchanged.
                for (int i = 5; i > -1; i--) {
                    float rh = height * 0.91f;
                    float up = width * 0.056f;

                    Gdx.gl.glLineWidth(1f);

                    float[] cola = {0, 0, 0, rh, up, rh, up, 0,};
                    p2 = new Polygon(cola);
                    p2.setPosition((width * 0.557f) + (up * i), height * 0.045f);

                    board.hitAreas.add(p2);

                }
                for (int i = 5; i > -1; i--) {
                    float rh = height * 0.91f;
                    float up = width * 0.056f;

                    Gdx.gl.glLineWidth(1f);

                    float[] cola = {0, 0, 0, rh, up, rh, up, 0, 0, 0};
                    p2 = new Polygon(cola);
                    p2.setPosition((width * 0.164f) + (up * i), height * 0.045f);
                    board.hitAreas.add(p2);
                }

                float rh = height * 0.91f;
                float up = width * 0.045f;


                Gdx.gl.glLineWidth(1f);

                float[] cola = {0, 0, 0, rh, up, rh, up, 0,};
                p2 = new Polygon(cola);
                // Bar between the mirrored halves, from 0.505 of the width; the left half ends at
                // 0.164 plus six widths of 0.056, which is 0.5.
                p2.setPosition((width * 0.505f), height * 0.045f);
                board.hitAreas.add(p2);


                float bearOffHeight = height * 0.36f;
                float bearOffWidth = width * 0.047f;
                Gdx.gl.glLineWidth(1f);

                float[] bearOffVertices = {0, 0, 0, bearOffHeight, bearOffWidth, bearOffHeight, bearOffWidth, 0};

                p3 = new Polygon(bearOffVertices);
                // Bear-off area at the right edge for this layout, in the same height band as the
                // default one.
                p3.setPosition((width * 0.925f), height * 0.55f);

                board.hitAreas.add(p3);

        }



    }
   

    /**
     * Selects the checker to move. Only the first pointer acts, and only on the player's turn;
     * other pointers are consumed. Hit areas are tested with x shifted left by half the side
     * inset and y as given.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Every handler shifts x left by half of deviceInfo.sideInset before hit-testing and
        // leaves y as given; with an inset of 80, a touch at x 500 is tested at 460.
        int touchX = (int) (x - board.game.deviceInfo.sideInset / 2d);
        int touchY = y;

        // Pointer 0 (or a negative id) on the player's turn starts a selection; anything else
        // reaches the final else and returns true, swallowing the event.
        if (pointer <= 0 && board.playerTurn ) {
            // An earlier selection is dropped first, so a touch that hits nothing leaves no
            // checker for touchDragged or touchUp to move.
            board.selectedChecker = null;
            System.out.println("screeny  : "+y);
            // While autoCollecting is set the touch is refused after the selection was cleared, so
            // no checker can be picked up.
            if(board.autoCollecting){
                return false;
            }

            // There is no break after a hit; each polygon containing the touch is processed in
            // index order.
            for (int i = 0; i < board.hitAreas.size(); i++) {
                // The bar is selectable only below 0.55 of the screen height, and its topmost
                // checker is picked. The next branch skips the bar and requires an empty bar, so
                // no point can be selected while the player has checkers on the bar.
                if (i == 12 && board.hitAreas.get(12).contains(new Vector2(touchX, touchY)) && touchY > board.screenHeight * 0.55f) {
                    System.out.println("tiklandiaaaa  : 12");
                    board.highlightSprites.clear();
                    // With an empty bar nothing is selected here and the loop goes on.
                    // selectedPoint 0 stands for the bar: the move code reads playerBar instead of
                    // pointStacks for it and records 26 as fromPoint.
                    if (board.playerBar.size() > 0) {
                        board.selectedPoint = 0;
                        board.selectedChecker = board.playerBar.get(board.playerBar.size() - 1);
                        board.highlightSelectableMoves();
                        return false;
                    }
                } else if (i != 12 && board.playerBar.size() == 0 && board.hitAreas.get(i).contains(new Vector2(touchX, touchY))) {
                    board.highlightSprites.clear();

                    int satIndex;
                    // The bear-off area maps to point 25, which the check below turns into a
                    // handled touch without any selection.
                    if (i == 13) {
                        satIndex = 24;
                    } else {
                        // A dead band from 0.45 to 0.55 of the height between the top and bottom
                        // rows selects nothing.
                        if (touchY > board.screenHeight * 0.45f && touchY < board.screenHeight * 0.55f) {
                            return false;
                        }
                        // Below the middle the column index counts from the other end: column 3
                        // gives 23 - 3 = 20, point 21, while above the middle it gives point 4.
                        if (touchY > board.screenHeight * 0.5f) {
                            satIndex = (23) - i;
                            System.out.println("tiklandiaaaa  : " + satIndex + " -- " + board.hitAreas.size());
                        } else {
                            System.out.println("tiklandiaaaa  : " + i + " -- " + board.hitAreas.size());
                            satIndex = i;
                        }
                    }
                    // Turns the 0-based index into the 1-based point number used as a pointStacks
                    // index; 25 is the stack borne-off checkers are added to.
                    int secilenIndex = satIndex + 1;
                    // This log line already reads pointStacks at secilenIndex, so pointStacks
                    // needs an entry at 25 for a bear-off touch to reach the return below.
                    System.out.println("satab  : " + secilenIndex + board.pointStacks.get(secilenIndex).size());
                    if (secilenIndex == 25) {
                        return true;
                    }
                    // Ownership is not checked here: highlightSelectableMoves runs for any point,
                    // and a non-empty point hands its top checker to selectedChecker; touchDragged
                    // drags only checkers whose clockwise flag is set.
                    board.selectedPoint = secilenIndex;
                    board.highlightSelectableMoves();

                    if (board.pointStacks.get(secilenIndex).size() > 0) {
                        board.selectedChecker = board.pointStacks.get(secilenIndex).get(board.pointStacks.get(secilenIndex).size() - 1);
                    }
                }
            }
        }else{
            // Consumes extra pointers and every touch outside the player's turn.
            return true;

        }
        return false;
    }



    /**
     * Runs when touchUp could not place the checker. It either plays a move from selectedPoint by
     * itself or leaves the checker in its stack and lays the board out again; every path except
     * the early return for -2 clears selectedChecker.
     */
    private void returnCheckerToOrigin() {

        System.out.println("geribirak : "+board.spareFlag);
        // -2 leaves everything, including selectedChecker, untouched.
        if(board.selectedPoint == -2){
            return;
        }

        // Auto-play needs the ttHareket preference on (default true) and spareFlag false, meaning
        // touchDragged never saw the checker over a point other than its own. A tap whose release
        // maps back to its own point reaches here, since no die can land on the source point, so
        // the tap plays a die.
        if(board.game.prefs.getBoolean("ttHareket",true)&&!board.spareFlag){
            int onaylandı = 0;
            // Dice are tried in list order and the first one whose target is open is played; a
            // bearing-off sort in touchUp may have put the largest first.
            for(int i = 0 ; i<board.diceRolls.size();i++){
                // A target below 25 is accepted when it is empty, holds a lone robot checker (hit
                // below) or when its bottom checker is the player's. The < 25 test comes first so
                // pointStacks is read only for points on the board.
                if(board.selectedPoint+ board.diceRolls.get(i).value<25 && board.diceRolls.get(i).usage > 0&& (board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).size()==0||(board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).size()==1&&!board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).get(0).clockwise)||(board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).size()>0&&board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).get(0).clockwise))){

                    System.out.println("gbbb1 : ");
                    // Point 0 means the checker comes from the bar, so it is taken out of
                    // playerBar rather than a point stack.
                    if(board.selectedPoint ==0) {
                        board.playerBar.remove(board.selectedChecker);
                    }else {
                        board.pointStacks.get(board.selectedPoint).remove(board.selectedChecker);
                    }

                    ArrayList<CheckerMove> moves = new ArrayList<>();
                    // A lone robot checker on the target is hit: it moves to robotBar, and a
                    // CheckerMove with steps set to the target point goes into moves, which the
                    // undo entry stores.
                    if(board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).size()==1&&!board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).get(0).clockwise) {
                        Checker checker = board.pointStacks.get(board.selectedPoint + board.diceRolls.get(i).value).get(0);
                        board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).remove(checker);
                        board.robotBar.add(checker);

                        CheckerMove move = new CheckerMove();
                        move.checker = checker;
                        move.steps = board.selectedPoint+board.diceRolls.get(i).value;
                        moves.add(move);
                    }


                    // Added after any hit is removed, so the target ends with this checker alone
                    // or on top of the player's own checkers.
                    board.pointStacks.get(board.selectedPoint+board.diceRolls.get(i).value).add(board.selectedChecker);
                    board.layoutCheckers(true);
                    // usage counts remaining plays of this die value and drops only after the move
                    // is made.
                    board.diceRolls.get(i).usage--;
                    board.updateMovableChecks();

                    // Undo entry for this single-die move: usedDice holds only this die's value,
                    // moves holds the hit if there was one, and pointIndex is 0.
                    MoveState moveState =  new MoveState();
                    moveState.checker = board.selectedChecker;
                    // A move from the bar has fromPoint 26, the slotPositions index used for bar slots.
                    moveState.fromPoint = board.selectedPoint==0?26:board.selectedPoint;
                    moveState.toPoint = board.selectedPoint+board.diceRolls.get(i).value;
                    moveState.moves = moves;
                    moveState.pointIndex = 0;
                    ArrayList<Integer> usedDice = new ArrayList<>();
                    usedDice.add(board.diceRolls.get(i).value);
                    moveState.usedDice = usedDice;
                    board.adGroup.setVisible(false);
                    board.undoStack.add(moveState);
                    board.undoImage.setVisible(true);

                    // Scans for any die with usage left; a die found here plus a true result from
                    // updateMovableChecks keeps the turn going, otherwise showDice(true) is
                    // called.
                    onaylandı = 0 ;
                    for(int a = 0 ; a< board.diceRolls.size();a++){
                        if(board.diceRolls.get(a).usage>0){
                            onaylandı = 1;
                            break;
                        }
                    }
                    boolean onay = board.updateMovableChecks();

                    if(onaylandı==1&&onay){
                        board.selectedChecker = null;
                    }else {

                        board.showDice(true);
                        board.selectedChecker = null;
                    }
                    // Bear-off branch: the target is exactly 25 with the die unused, or passes 25
                    // while no player checker stands on points 19 to selectedPoint - 1. From point
                    // 22 a 3 lands on 25; a 5 reaches 27 and is allowed only if points 19 to 21
                    // hold no player checker.
                    return;
                }else if(board.selectedPoint+board.diceRolls.get(i).value==25&&board.diceRolls.get(i).usage>0||(board.selectedPoint+board.diceRolls.get(i).value>25&&!new Object() {
                    // true if a player checker still stands on points 19 .. dn-1
                    private boolean hasPlayerCheckerBefore(int dn) {
                        // For dn 0 (the bar) or any dn up to 19 the loop body never runs and the
                        // result is false.
                        for(int a = dn-1;a>18;a--){
                            if(board.pointStacks.get(a).size()>0&&board.pointStacks.get(a).get(0).clockwise){
                                return true;
                            }
                        }
                        return false;
                    }
                }.hasPlayerCheckerBefore(board.selectedPoint))) {
                    // The overshoot half of the condition does not test usage, so it is tested
                    // here; a used-up die falls through to the next one.
                    if(board.diceRolls.get(i).usage>0) {

                        System.out.println("gbbb2 : ");

                        // Bearing off needs every player checker on points 19 to 24 or borne off:
                        // any on points 0 to 18 or on the bar sends the loop on to the next die.
                        boolean finish = true;
                        for (int a = 0; a < 19; a++) {
                            if (board.pointStacks.get(a).size() > 0 && board.pointStacks.get(a).get(0).clockwise) {
                                finish = false;
                                break;
                            }
                        }
                        if(board.playerBar.size()>0){
                            finish = false;
                        }

                        if(!finish){
                            continue;
                        }


                        if(board.selectedPoint ==0) {
                            board.playerBar.remove(board.selectedChecker);

                        }else {
                            board.pointStacks.get(board.selectedPoint).remove(board.selectedChecker);
                        }

                        System.out.println("buraya");


                        board.pointStacks.get(25).add(board.selectedChecker);
                        board.layoutCheckers(false);
                        board.diceRolls.get(i).usage--;
                        board.updateMovableChecks();
                        MoveState moveState =  new MoveState();
                        moveState.checker = board.selectedChecker;
                        moveState.fromPoint = board.selectedPoint==0?26:board.selectedPoint;
                        // toPoint keeps the raw sum, so an overshoot from 22 with a 5 is recorded
                        // as 27 although the checker is added to stack 25.
                        moveState.toPoint = board.selectedPoint+board.diceRolls.get(i).value;
                        ArrayList<Integer> usedDice = new ArrayList<>();
                        usedDice.add(board.diceRolls.get(i).value);
                        moveState.usedDice = usedDice;
                        board.undoStack.add(moveState);
                        board.adGroup.setVisible(false);
                        board.undoImage.setVisible(true);

                        onaylandı = 0 ;
                        for(int a = 0 ; a< board.diceRolls.size();a++){
                            if(board.diceRolls.get(a).usage>0){
                                onaylandı = 1;
                                break;
                            }
                        }
                        boolean onay = board.updateMovableChecks();

                        if(onaylandı==1&&onay){
                            board.selectedChecker = null;
                        }else {

                            board.showDice(true);
                            board.selectedChecker = null;
                        }
                        return;
                    }
                }
            }
        }
        // Fallback: no die was played, so the checker is still in playerBar or its point stack,
        // and layoutCheckers(false) lays the board out again.
        if(board.selectedPoint==0){
            System.out.println("sosas cık1: ");

            // Reads the bar slot of the top bar checker, which needs a non-empty playerBar;
            // touchDown sets selectedPoint to 0 only when the bar holds checkers.
            float firstX = board.slotPositions.get(26).get(board.playerBar.size()-1).x;
            float firstY = board.slotPositions.get(26).get(board.playerBar.size()-1).y;

            board.layoutCheckers(false);
        }else{
            // -1 clears the selection and returns without a new layout.
            if(board.selectedPoint==-1){
                board.selectedChecker = null;
                return;
            }else {
                // An empty origin stack skips the new layout.
                if(board.pointStacks.get(board.selectedPoint).size() != 0){

                    System.out.println("sosas cık1: ");

                    float firstX = board.slotPositions.get(board.selectedPoint).get(board.pointStacks.get(board.selectedPoint).size() - 1).x;
                    float firstY = board.slotPositions.get(board.selectedPoint).get(board.pointStacks.get(board.selectedPoint).size() - 1).y;
                    float rotation = board.slotPositions.get(board.selectedPoint).get(board.pointStacks.get(board.selectedPoint).size() - 1).rotation;

                    float up = board.slotPositions.get(board.selectedPoint).get(0).y;

                    float dw =  board.pointStacks.get(board.selectedPoint).size();

                    float dist = board.checkerSpacing;

                    board.layoutCheckers(false);
                }
            }
        }

        board.selectedChecker = null;
    }

    /**
     * Ends a gesture on pointer 0: maps the release position to a target point and tries to reach
     * it from selectedPoint with the dice, starting from die 0 and then die 1. A reached target
     * moves the checker and pushes one MoveState; anything else goes to returnCheckerToOrigin.
     * spareTotal, spareFlag and selectedChecker are reset at the end either way.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        int touchX = (int) (x - board.game.deviceInfo.sideInset / 2d);
        int touchY = y;
        System.out.println("upupup "+pointer);

        // Extra pointers are consumed without touching the selection, so a second finger does not
        // end the drag.
        if(pointer>0){
            return true;
        }
        // Highlights are cleared before anything else, also when nothing is selected.
        board.highlightSprites.clear();
        touchX = (int) (touchX - dragOffsetX);
        touchY = (int) (touchY - dragOffsetY);



        // Without a selected checker, or with selectedPoint -1 or -2, nothing moves;
        // updateMovableChecks still runs and spareFlag keeps its value.
        if(board.selectedChecker == null || board.selectedPoint == -1 || board.selectedPoint==-2){
            System.out.println("birak : 1" + board.selectedChecker+board.selectedPoint);

            board.updateMovableChecks();
            return false;
        }else {

            System.out.println("birak : 2");

            // Set only when a dice walk reaches the target; false sends the checker to
            // returnCheckerToOrigin.
            boolean onaylandı = false;

            for (int i = 0; i < board.hitAreas.size(); i++) {
                // Drops on the bar column are ignored; the empty branch lets the loop go on.
                if(i==12&&board.hitAreas.get(i).contains(new Vector2(touchX, touchY))){

                }
                else{
                    if(board.hitAreas.get(i).contains(new Vector2(touchX, touchY))) {

                        // Mapping as in touchDown, but split at 0.45 of the height with no dead
                        // band, so a release between 0.45 and 0.5 counts as a bottom point: column
                        // 4 there gives 23 - 4 = 19, point 20.
                        int  satIndex = i;
                        if(i==13){
                            System.out.println("tiklandiaaaabbbb  : ");
                            satIndex = 24;
                        } else if (touchY > board.screenHeight * 0.45f) {
                            satIndex = (23) - i;
                            System.out.println("tiklandiaaaa  : " + (24 - i) + " -- " + board.hitAreas.size());
                        } else {
                            System.out.println("tiklandiaaaa  : " + i + " -- " + board.hitAreas.size());
                        }

                        int secilenIndex = satIndex + 1;

                        // finish is true when no player checker stands on points 0 to 18 and the
                        // bar is empty, that is every player checker is on points 19 to 24 or
                        // borne off.
                        boolean finish = true;
                        for (int a = 0; a < 19; a++) {
                            if (board.pointStacks.get(a).size() > 0 && board.pointStacks.get(a).get(0).clockwise) {
                                finish = false;
                                break;
                            }
                        }
                        if(board.playerBar.size()>0){
                            finish = false;
                        }


                        if(finish){

                            // When bearing off, dice are tried smallest first only if the smallest
                            // already reaches 25 or beyond; otherwise largest first. From point 22
                            // with 3 and 5, the 3 bears off exactly. From point 20 with 3 and 6,
                            // the 3 reaches only 23, so the 6 is tried first. The sort reorders
                            // board.diceRolls itself, which also changes which die
                            // returnCheckerToOrigin tries first.
                            Collections.sort(board.diceRolls, new Comparator<ColumnStep>() {
                                @Override
                                public int compare(ColumnStep o1, ColumnStep o2) {
                                    return Integer.compare(o1.value, o2.value);
                                }
                            });

                            if(board.diceRolls.size()>0&&board.diceRolls.get(0).value + board.selectedPoint < 25) {
                                Collections.sort(board.diceRolls, new Comparator<ColumnStep>() {
                                    @Override
                                    public int compare(ColumnStep o1, ColumnStep o2) {
                                        return Integer.compare(o2.value, o1.value);
                                    }
                                });
                            }
                        }


                        // A target is open when it is 25 and finish holds, or when it holds at
                        // most one checker of either side or its bottom checker is the player's;
                        // two or more robot checkers block it.
                        if((secilenIndex == 25 && finish)||(secilenIndex!= 25&&(board.pointStacks.get(secilenIndex).size()<=1||board.pointStacks.get(secilenIndex).get(0).clockwise))) {

                            System.out.println("onaylandııııııı secili: "+board.selectedPoint);
                            System.out.println("onaylandııııııı tiklanan: "+secilenIndex);
                            // Tries each starting die a; one walk may spend several dice. Failure
                            // from a = 0 moves on to a = 1, and failure from a = 1 ends the
                            // search, as does success; both set a to 10, which ends this loop for
                            // up to eleven dice entries.
                            for (int a = 0; a < board.diceRolls.size(); a++) {
                                // Each attempt works on fresh copies of the dice, so usage spent
                                // by a failed walk never reaches board.diceRolls; a die whose
                                // clone throws is left out of the copy.
                                ArrayList<ColumnStep> diceRollsClone = new ArrayList<>();
                                for (int aaa = 0; aaa < board.diceRolls.size(); aaa++) {
                                    try {
                                        diceRollsClone.add(board.diceRolls.get(aaa).clone());
                                    } catch (CloneNotSupportedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // yol collects the intermediate points the walk passes, usedDice
                                // the die values it spends.
                                ArrayList<Integer> yol = new ArrayList<>();
                                ArrayList<Integer> usedDice = new ArrayList<>();
                                // The walk starts at the source point: 0 for the bar, else 1 to
                                // 24.
                                int currentPoint = board.selectedPoint;
                                // walk the dice from index a, collecting intermediate points until the target can be reached
                                for (int dieIndex = a; dieIndex < diceRollsClone.size(); dieIndex++) {

                                    // Short-circuit order keeps pointStacks in range: the stack at
                                    // steps + currentPoint is read only when that sum is below
                                    // secilenIndex, which is at most 25. This branch ends the walk
                                    // when the die is used up, reaches or passes the target, or
                                    // lands on a point with two or more opponent checkers.
                                    if (diceRollsClone.get(dieIndex).usage <= 0 || diceRollsClone.get(dieIndex).value + currentPoint >= secilenIndex || (board.pointStacks.get(diceRollsClone.get(dieIndex).value + currentPoint).size() > 1 && !board.pointStacks.get(diceRollsClone.get(dieIndex).value + currentPoint).get(0).clockwise)) {
                                        // The walk succeeds when the die lands exactly on the
                                        // target. For bearing off it also succeeds when the die
                                        // reaches 25 exactly, or overshoots with no player checker
                                        // on points 19 to currentPoint-1.
                                        if (diceRollsClone.get(dieIndex).usage > 0 && ((secilenIndex == 25 && (diceRollsClone.get(dieIndex).value + currentPoint == 25 || diceRollsClone.get(dieIndex).value + currentPoint > 25 && !new Object() {
                                            // true if a player checker still stands on points 19 .. dn-1
                                            private boolean hasPlayerCheckerBefore(int dn) {
                                                System.out.println("birak : 1 "+dn);
                                                // Sources of 28 or more give false at once; from the
                                                // bar (0) the loop is empty and the result is false
                                                // as well.
                                                if(dn<28) {
                                                    for (int a = dn - 1; a > 18; a--) {
                                                        if (board.pointStacks.get(a).size() > 0 && board.pointStacks.get(a).get(0).clockwise) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                                return false;
                                            }
                                        }.hasPlayerCheckerBefore(currentPoint))) || diceRollsClone.get(dieIndex).value + currentPoint == secilenIndex)) {
                                            // Success: the final die is spent on the copy, and the
                                            // copies then replace board.diceRolls, committing
                                            // every usage taken during this walk.
                                            diceRollsClone.get(dieIndex).usage--;
                                            usedDice.add(diceRollsClone.get(dieIndex).value);
                                            board.diceRolls.clear();

                                            for (int aa = 0; aa < diceRollsClone.size(); aa++) {
                                                try {
                                                    board.diceRolls.add(diceRollsClone.get(aa).clone());
                                                } catch (CloneNotSupportedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            board.highlightSprites.clear();
                                            // Clears the finished flag on every checker in
                                            // pointStacks; checkers on the two bars keep theirs.
                                            for (int qp = 0; qp < board.pointStacks.size(); qp++) {
                                                for (int aa = 0; aa < board.pointStacks.get(qp).size(); aa++) {
                                                    board.pointStacks.get(qp).get(aa).finished = false;
                                                }
                                            }

                                            Checker checker;


                                            // The moving checker is taken again as the top of the
                                            // bar or origin stack rather than from
                                            // selectedChecker.
                                            if(board.selectedPoint == 0){
                                                checker = board.playerBar.get(board.playerBar.size()-1);
                                            }else {
                                                checker = board.pointStacks.get(board.selectedPoint).get(board.pointStacks.get(board.selectedPoint).size() - 1);
                                            }
                                            // The target goes last, so followPath visits the
                                            // intermediate points in walk order and then the
                                            // target.
                                            yol.add(secilenIndex);
                                            // Shared by all recursive followPath calls, so it ends
                                            // up holding every checker hit along the path.
                                            ArrayList<CheckerMove> moves = new ArrayList<>();
                                            // moves the checker along the collected points, hitting single opponent checkers on the way
                                            new Object(){
                                                // Handles yol[0], removes it and recurses until yol
                                                // is empty. Intermediate points only get hits; the
                                                // checker jumps straight from its origin to the
                                                // target, so a move from 5 over 8 to 12 with dice 3
                                                // and 4 makes one MoveState with usedDice [3, 4].
                                                private void followPath(){
                                                    System.out.println("kırıldıııı0  : "+yol.size());
                                                    if(yol.size()>0){
                                                        // Local to each call, so the stored pointIndex is
                                                        // the target point when the target itself had a hit,
                                                        // and 0 otherwise.
                                                        int pIndex = 0;
                                                        // A point holding exactly one robot checker is hit;
                                                        // point 25 never is.
                                                        if(yol.get(0) < 25 && board.pointStacks.get(yol.get(0)).size()==1&&!board.pointStacks.get(yol.get(0)).get(0).clockwise){
                                                            pIndex = yol.get(0);
                                                            Checker hitChecker = board.pointStacks.get(yol.get(0)).get(0);
                                                            board.pointStacks.get(yol.get(0)).remove(hitChecker);
                                                            CheckerMove move = new CheckerMove();
                                                            move.checker = hitChecker;
                                                            move.steps = pIndex;
                                                            moves.add(move);
                                                            board.robotBar.add(hitChecker);
                                                            System.out.println("kırıldıııı  : "+hitChecker);
                                                        }
                                                        System.out.println("kırıldıııı2  : "+moves.size());
                                                        if(yol.get(0)==secilenIndex) {
                                                            if (board.selectedPoint == 0) {
                                                                board.playerBar.remove(checker);
                                                            } else {
                                                                board.pointStacks.get(board.selectedPoint).remove(checker);
                                                            }

                                                            // A bear-off target puts the checker on stack 25,
                                                            // the same stack returnCheckerToOrigin uses.
                                                            board.pointStacks.get(secilenIndex).add(checker);
                                                            MoveState moveState = new MoveState();
                                                            moveState.checker = checker;
                                                            moveState.fromPoint = board.selectedPoint != 0 ? board.selectedPoint : 26;
                                                            moveState.toPoint = secilenIndex;
                                                            moveState.moves = moves;
                                                            System.out.println("kırıldıııı2  : "+moves.size());
                                                            moveState.pointIndex = pIndex;
                                                            moveState.usedDice = usedDice;
                                                            board.undoStack.add(moveState);
                                                            board.adGroup.setVisible(false);

                                                            board.layoutCheckers(false);
                                                        }
                                                        // yol shrinks by one per call, so the recursion
                                                        // depth is at most the number of path entries.
                                                        yol.remove(0);
                                                        board.undoImage.setVisible(true);
                                                        // After the last entry the turn is checked as in
                                                        // returnCheckerToOrigin: dice left and a true
                                                        // updateMovableChecks keep the turn, otherwise
                                                        // showDice(true).
                                                        if (yol.size() <= 0) {
                                                            int diceLeft = 0;
                                                            for (int i = 0; i < board.diceRolls.size(); i++) {
                                                                if (board.diceRolls.get(i).usage>0) {
                                                                    diceLeft = 1;
                                                                    break;
                                                                }
                                                            }

                                                            boolean usable = board.updateMovableChecks();

                                                            if(diceLeft==1&&usable){

                                                            }else {

                                                                board.showDice(true);
                                                            }
                                                        }else {
                                                            System.out.println("yol var daha  - : "+yol.size());
                                                            followPath();
                                                        }
                                                    }
                                                    for (int i = 0; i < yol.size(); i++) {
                                                        System.out.println("onaylandııııııı -: " + yol.get(i));
                                                    }
                                                }
                                            }.followPath();

                                            // Marks the drop as placed and leaves both loops:
                                            // break ends the walk and a = 10 ends the starting-die
                                            // loop.
                                            onaylandı = true;
                                            a = 10;
                                            break;
                                        } else {

                                            // A failed stop from a = 0 lets the walk try the next
                                            // die from the same point; from a = 1 it ends the
                                            // whole search with highlights cleared.
                                            if (a == 1) {
                                                board.highlightSprites.clear();
                                                a = 10;
                                                break;
                                            }
                                        }
                                    }
                                    else {
                                        // Intermediate landing: the die fell short of the target
                                        // on an open point, so the walk moves there and spends the
                                        // die on the copy. From 5 with 3 and 4 toward 12, die 3
                                        // moves currentPoint to 8 and yol becomes [8].
                                        currentPoint = currentPoint+diceRollsClone.get(dieIndex).value;

                                        System.out.println("onaylandııııııı yol eklendi : "+currentPoint);
                                        yol.add(currentPoint);
                                        diceRollsClone.get(dieIndex).usage--;
                                        usedDice.add(diceRollsClone.get(dieIndex).value);
                                        // With at most one checker on the bar the scan restarts
                                        // from die 0 (dieIndex becomes 0 after the increment), so dice
                                        // before index a can still finish the move. With more bar
                                        // checkers the walk stops after one intermediate step and
                                        // this starting die fails.
                                        if (board.playerBar.size() <= 1) {
                                            dieIndex = -1;
                                        } else {
                                            break;
                                        }
                                    }
                                }

                            }

                        }
                        System.out.println("bırakılan :  : " + secilenIndex);
                    }

                }
            }
            System.out.println("birak : 3");
            // Only an unplaced drop goes back through returnCheckerToOrigin, which can still play
            // a die when the checker was not dragged onto another point.
            if(!onaylandı){
                System.out.println("geri birak  :  : ");
                // returnCheckerToOrigin reads spareFlag, so it has to run before spareFlag is cleared
                // below.
                returnCheckerToOrigin();
            }else{
                System.out.println("yerlesti  :  : ");
            }
            // Runs after both outcomes; spareTotal goes back to 0 and the selection is cleared.
            board.updateMovableChecks();
            board.spareTotal = 0;

            board.selectedChecker = null;
            board.spareFlag = false;
        }

        return false;
    }


    /**
     * Moves the selected checker with pointer 0 and records which point it is over. The hovered
     * point goes to spareTotal, and spareFlag becomes true once the checker has been over any
     * point other than its origin and stays true until touchUp clears it.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        int touchX = (int) (x - board.game.deviceInfo.sideInset / 2d);
        int touchY = y;
        if(pointer>0){
            return true;
        }

        // Any negative selectedPoint swallows the drag.
        if(board.selectedPoint < 0){
            return true;
        }

        // Only checkers whose clockwise flag is set follow the finger, so a selected robot checker
        // stays put.
        if(board.selectedChecker == null||!board.selectedChecker.clockwise){
            return false;
        }

        // Set to 0.07 of the width on each drag event and used below to centre the checker: with
        // width 1000 it is 70, so the checker is placed 35 pixels less on both axes than the
        // offset touch.
        board.selectedChecker.dropSpeed = width*0.07f;


        int aa = touchX;
        int bb = touchY;
        lastTouchX = aa;
        lastTouchY = bb;


        float sx = aa;
        float sy = bb;



        // Hover detection uses the shifted touch without the drag offsets, unlike touchUp; it uses
        // the same 0.45 split as touchUp and skips the bar column.
        for (int u = 0; u <this.board.hitAreas.size(); u++) {
            if(u==12&&board.hitAreas.get(u).contains(new Vector2(sx, sy))){

            }
            else{
                if(board.hitAreas.get(u).contains(new Vector2(sx, sy))) {
                    System.out.println("tsr : "+u);

                    int  satIndex = u;

                    if(u==13){
                        satIndex = 24;

                    }else if (sy > board.screenHeight * 0.45f) {
                        // Bottom columns count from the other end, as in touchUp: column 0 becomes
                        // point 24.
                        satIndex = (23) - satIndex;
                    }
                    satIndex = satIndex + 1;
                    // Hovering back over the origin point does not clear a spareFlag set earlier.
                    if(satIndex != this.board.selectedPoint) {
                        this.board.spareFlag = true;
                    }
                    // Holds the last hovered point and is not reset when the checker leaves all
                    // columns.
                    this.board.spareTotal = satIndex;
                }
            }

        }


        board.selectedChecker.setX((sx-dragOffsetX)-(board.selectedChecker.dropSpeed/2));
        board.selectedChecker.setY((sy-dragOffsetY)-(board.selectedChecker.dropSpeed/2));



        return false;
    }



    /**
     * Mouse hover, scroll, key-up and typed keys are ignored and returned as unhandled.
     */
    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) { return false; }

    /**
     * Returns true for Back, marking it handled; the only action is printing an empty line.
     */
    @Override
    public boolean keyDown(int keycode) {
        if(keycode==Input.Keys.BACK)
        {
            System.out.println();
            return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Cancelled touches are not handled: selection and drag state stay as they were.
     */
    @Override
    public boolean touchCancelled(int x, int y, int pointer, int button) {
        return false;
    }
}
