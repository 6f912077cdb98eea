/*
 * Places the starting checkers. For eight fixed point indices it creates a fixed number of
 * checkers, copies each one's position from the matching slot in slotPositions, and appends it to
 * the same index in checkerPoints. Thirty checkers are made: fifteen with clockwise true and
 * fifteen with clockwise false.
 */
package zalnovio.board;

import java.util.ArrayList;

public class BoardSetup {

    /**
     * Both lists must already hold entries up to index 24, and each slot list used here needs at
     * least as many slots as checkers placed there (five at most). Otherwise get throws
     * IndexOutOfBoundsException. Checkers are appended, so point lists that already have entries
     * keep them and grow.
     */
    public BoardSetup(ArrayList<ArrayList<Checker>> checkerPoints, ArrayList<ArrayList<SpriteSlot>> slotPositions) {

        for (int i = 0; i < 2; i++) {
            Checker checker = new Checker();
            //Direction
            checker.clockwise = true;
            // setX and setY also set targetX and targetY, so a freshly placed checker has no
            // pending movement toward another spot.
            checker.setX(slotPositions.get(1).get(i).x);

            checker.setY(slotPositions.get(1).get(i).y);
            // dropSpeed is copied from the slot's rotation field, which slots built by
            // PointLayoutBuilder leave at 0.
            checker.dropSpeed  = slotPositions.get(1).get(i).rotation;
            checkerPoints.get(1).add(checker);
        }
        // Point 6 gets five checkers with clockwise false; Checker uses this flag, together with
        // side, to pick the sign of its arc and angle.
        for (int i = 0; i < 5; i++) {
            Checker checker = new Checker();
            checker.clockwise = false;
            checker.setX(slotPositions.get(6).get(i).x);
            checker.setY(slotPositions.get(6).get(i).y);
            checker.y = slotPositions.get(6).get(i).y;
            checker.dropSpeed = slotPositions.get(6).get(i).rotation;
            checkerPoints.get(6).add(checker);
        }
        for (int i = 0; i < 3; i++) {
            Checker checker = new Checker();
            checker.clockwise = false;
            checker.setX(slotPositions.get(8).get(i).x);
            checker.setY(slotPositions.get(8).get(i).y);
            checker.dropSpeed = slotPositions.get(8).get(i).rotation;
            checkerPoints.get(8).add(checker);
        }

        for (int i = 0; i < 5; i++) {
            Checker checker = new Checker();
            //Direction
            checker.clockwise = true;
            checker.setX(slotPositions.get(12).get(i).x);
            checker.setY(slotPositions.get(12).get(i).y);
            checker.dropSpeed = slotPositions.get(12).get(i).rotation;
            checkerPoints.get(12).add(checker);
        }
        for (int i = 0; i < 5; i++) {
            Checker checker = new Checker();
            checker.clockwise = false;
            checker.setX(slotPositions.get(13).get(i).x);
            checker.setY(slotPositions.get(13).get(i).y);
            checker.dropSpeed = slotPositions.get(13).get(i).rotation;
            checkerPoints.get(13).add(checker);
        }
        for (int i = 0; i < 3; i++) {
            Checker checker = new Checker();
            checker.clockwise = true;
            checker.setX(slotPositions.get(17).get(i).x);
            checker.setY(slotPositions.get(17).get(i).y);
            checker.dropSpeed = slotPositions.get(17).get(i).rotation;
            checkerPoints.get(17).add(checker);
        }
        for (int i = 0; i < 5; i++) {
            Checker checker = new Checker();
            checker.clockwise = true;
            checker.setX(slotPositions.get(19).get(i).x);
            checker.setY(slotPositions.get(19).get(i).y);
            checker.dropSpeed = slotPositions.get(19).get(i).rotation;
            checkerPoints.get(19).add(checker);
        }
        for (int i = 0; i < 2; i++) {
            Checker checker = new Checker();
            checker.clockwise = false;
            checker.setX(slotPositions.get(24).get(i).x);
            checker.setY(slotPositions.get(24).get(i).y);
            checker.dropSpeed = slotPositions.get(24).get(i).rotation;
            checkerPoints.get(24).add(checker);
        }

    }
}
