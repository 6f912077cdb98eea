/*
 * Attaches press feedback to scene2d actors: each method adds an InputListener that enlarges the
 * actor on touchDown and restores it on exit. Each listener keeps a one-element boolean array as
 * its pressed flag, because the anonymous class can only capture effectively final locals. The
 * flag keeps exit from resizing an actor that was never pressed.
 */
package zalnovio.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

//wraps functions for pressing a button
public class ButtonEffects {

    /**
     * Grows the group by scale on press and restores scale 1 on exit; the group's own click
     * handler may also scale it back.
     */
    public void pulse(final Group group, final float scale) {
        final boolean[] pressed = {false};
        group.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressed[0] = true;
                group.setScale(scale);
                // Returning false leaves the touch unhandled, so other listeners still receive it
                // and this listener gets no touchUp for the press.
                return false;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, com.badlogic.gdx.scenes.scene2d.Actor toActor) {
                if (!pressed[0]) return;
                group.setScale(1f);
                pressed[0] = false;
            }
        });
    }

    /**
     * All original and pressed geometry is captured once here, so exit restores the position and
     * size the image had when the listener was attached, not any set later.
     */
    public void bounce(final Image image, float scale) {
        final boolean[] pressed = {false};
        final float originalWidth = image.getWidth();
        final float pressedWidth = image.getWidth() * scale;
        final float originalHeight = image.getHeight();
        final float pressedHeight = image.getHeight() * scale;

        final float originalX = image.getX();
        // Shifts left by half the added width so the image grows around its centre: width 100 with
        // scale 1.2 gives width 120 and x moved 10 to the left.
        final float pressedX = image.getX() - (image.getWidth() * (scale - 1f)) / 2f;

        final float originalY = image.getY();
        final float pressedY = image.getY() - (image.getHeight() * (scale - 1f)) / 2f;

        image.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("button ee : 0");
                pressed[0] = true;
                image.setX(pressedX);
                image.setY(pressedY);
                image.setSize(pressedWidth, pressedHeight);

                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("button ee : 1");
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, com.badlogic.gdx.scenes.scene2d.Actor toActor) {
                System.out.println("button ee : 2");
                if (!pressed[0]) return;
                System.out.println("button ee : 3");
                image.setX(originalX);
                image.setY(originalY);
                image.setSize(originalWidth, originalHeight);
                pressed[0] = false;

            }
        });



    }
    /**
     * Enlarges the label's font to 1.2 times the font scale captured at attach time; exit puts
     * back that captured scale.
     */
    public void wobble(final Label label, float scale) {
        final boolean[] pressed = {false};
        final float originalFontScaleX = label.getFontScaleX();
        final float originalFontScaleY = label.getFontScaleY();



        label.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressed[0] = true;
                label.setFontScale(originalFontScaleX * 1.2f, originalFontScaleY * 1.2f);

                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("button ee : 1");
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, com.badlogic.gdx.scenes.scene2d.Actor toActor) {
                System.out.println("button ee : 2");
                // pressed stays true after the first press, so each later exit also resets the
                // font scale to the captured values.
                if (!pressed[0]) return;
                label.setFontScale(originalFontScaleX, originalFontScaleY);

            }


        });
    }
}
