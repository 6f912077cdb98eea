/*
 * Computes slot positions for two board orientations, scaled to a width w and height h. Each build
 * method appends 28 lists to layout: a 15-slot side column at index 0, 24 point lists of 15 slots
 * at indices 1 to 24, a second side column at 25, and two 15-slot lists at 26 and 27.
 * buildBottomLayout puts the side columns on the right and reverses the horizontal order of the
 * points.
 */
package zalnovio.board;

import java.util.ArrayList;

public class PointLayoutBuilder {


    /**
     * layout is expected to be empty so that point n lands at index n. Each list is filled through
     * layout.size() - 1, the list just added.
     */
    public void buildTopLayout(int w, int h, ArrayList<ArrayList<SpriteSlot>> layout) {

        layout.add(new ArrayList<SpriteSlot>());
        for (int i = 0; i < 15; ++i) {
            // With h = 600 each cell is 15 tall and slot i sits at y = 30 + 15i, so the column
            // runs from 30 to 240.
            float cellH = h * 0.025f;

            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.0245f;
            sprite.y = 0.05f*  h + i * cellH;

            sprite.width = w * 0.0535f;
            sprite.height = cellH;

            layout.get(layout.size() - 1).add(sprite);
        }
        // Horizontal spacing between neighbouring points; with w = 1000, points 1 to 6 sit at x =
        // 104, 160.6, and so on up to 387.
        float stileMaxChecker = w * 0.0566f;
        for (int i = 0; i < 6; i++) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                sprite.x = w * 0.104f+ (i ) * stileMaxChecker;
                // All 15 slots of a point share the same x and y, and their width, height and
                // rotation keep the default 0.
                sprite.y = h * 0.05f;

                layout.get(layout.size() - 1).add(sprite);
            }
        }

        for (int i = 0; i < 6; i++) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                sprite.x = w* 0.4985f+ (i ) * stileMaxChecker;
                sprite.y = h * 0.05f;

                layout.get(layout.size() - 1).add(sprite);
            }
        }


        for (int i = 0; i < 6; i++) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                // Points 13 to 18 run along the bottom edge at 0.946h and step leftward from
                // 0.782w.
                sprite.x = w * 0.782f- (i ) * stileMaxChecker;
                sprite.y = h * 0.946f;

                layout.get(layout.size() - 1).add(sprite);
            }
        }


        for (int i = 0; i < 6; i++) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                sprite.x = w* 0.3875f- (i ) * stileMaxChecker;
                sprite.y = h * 0.946f;

                layout.get(layout.size() - 1).add(sprite);
            }
        }




        //left
        layout.add(new ArrayList<SpriteSlot>());
        for (int i = 0; i < 15; ++i) {
            float cellH = h * 0.025f;

            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.0245f;
            // In this column y decreases from 0.93h: with h = 600, slot 0 is at 558 and slot 14 at
            // 348.
            sprite.y = 0.93f *  h - i * cellH;

            sprite.width = w * 0.0535f;
            sprite.height = cellH;

            layout.get(layout.size() - 1).add(sprite);
        }

        layout.add(new ArrayList<SpriteSlot>());
        // The counter only makes the loop run 15 times; every slot of lists 26 and 27 gets the
        // same fixed spot.
        for (int i = 14; i > -1; i--) {
            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.444f;
            sprite.y = h * 0.75f;
            layout.get(layout.size() - 1).add(sprite);
        }

        layout.add(new ArrayList<SpriteSlot>());
        for (int i = 14; i > -1; i--) {
            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.444f;
            sprite.y = h * 0.26f;
            layout.get(layout.size() - 1).add(sprite);
        }
    }

    /**
     * Produces the same list count and slot counts as buildTopLayout, so BoardSetup indices work
     * with either layout.
     */
    public void buildBottomLayout(int w, int h, ArrayList<ArrayList<SpriteSlot>> layout) {

        layout.add(new ArrayList<SpriteSlot>());
        for (int i = 0; i < 15; ++i) {
            float cellH = h * 0.025f;

            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.922f;
            sprite.y = 0.05f*  h+ i * cellH;

            sprite.width = w * 0.0535f;
            sprite.height = cellH;

            layout.get(layout.size() - 1).add(sprite);
        }


        float stileMaxChecker = w * 0.0566f;

        // i only feeds the offset 11 - i, which runs 0 to 5, so points 1 to 6 step leftward from
        // 0.8345w: with w = 1000, x goes from 834.5 down to 551.5.
        for (int i = 11; i > 5; --i) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                sprite.x = w * 0.8345f - (11 - i) * stileMaxChecker;
                sprite.y = h * 0.05f;

                layout.get(layout.size() - 1).add(sprite);
            }
        }
        for (int i = 5; i > -1; --i) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                sprite.x = w * 0.4405f - (5 - i) * stileMaxChecker;
                sprite.y = h * 0.05f;

                layout.get(layout.size() - 1).add(sprite);
            }
        }

        for (int i = 12; i < 18; i++) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                // Bottom-row points 13 to 18 step rightward from 0.1575w, the reverse of the
                // leftward steps in the top layout.
                sprite.x = w * 0.1575f +(i - 12) * stileMaxChecker;
                sprite.y = h * 0.946f;

                layout.get(layout.size() - 1).add(sprite);

            }
        }

        for (int i = 23; i > 17; i--) {
            layout.add(new ArrayList<SpriteSlot>());
            for (int k = 0; k < 15; k++) {
                SpriteSlot sprite = new SpriteSlot();
                sprite.x = w * 0.552f + (23-i) * stileMaxChecker;
                sprite.y = h * 0.946f;
                layout.get(layout.size() - 1).add(sprite);
            }
        }




        //right
        layout.add(new ArrayList<SpriteSlot>());
        for (int i = 0; i < 15; ++i) {
            float cellH = h * 0.025f;

            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.922f;
            sprite.y = 0.93f* h - i * cellH;


            sprite.width = w * 0.0535f;
            sprite.height = cellH;

            layout.get(layout.size() - 1).add(sprite);
        }

        layout.add(new ArrayList<SpriteSlot>());
        for (int i = 14; i > -1; i--) {
            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.497f;
            sprite.y = h * 0.75f;
            layout.get(layout.size() - 1).add(sprite);
        }

        layout.add(new ArrayList<SpriteSlot>());
        for (int i = 14; i > -1; i--) {
            SpriteSlot sprite = new SpriteSlot();
            sprite.x = w * 0.497f;
            sprite.y =  h * 0.26f;
            layout.get(layout.size() - 1).add(sprite);
        }
    }

}
