/*
 * Animates one checker's screen position over time: moveTo sets up a straight move and arcTo a
 * half-circle move. update is then called each frame with the elapsed seconds until moving turns
 * false. Both setup methods store velocities, a remaining duration and a per-second speed that
 * update consumes. The listener gets onStart on every update and onEnd when the move completes.
 */
package zalnovio.board;

import com.badlogic.gdx.math.MathUtils;

public class Checker implements Cloneable {

    public float targetX;
    public float targetY;



    private float fallTime;

    public float velocityX;
    public float velocityY;
    public boolean clockwise = false;
    public float duration;
    public float dropSpeed;
    public int side;
    public float x, y, angleOffset = 0, fallOffset;


    float speed, spinSpeed, angle = 0, centerX, centerY, radius;
    boolean circular = false;

    MoveListener listener;
    public boolean moving = false, finished = false;

    public void update(float delta) {

        if (listener != null) listener.onStart();

        // When this frame covers the rest of the move, only the remaining duration is applied, so
        // the checker stops on its end point instead of overshooting.
        if (delta >= duration) {
            if (circular) {
                dropSpeed -= speed * duration;

                angle += spinSpeed * duration;
                x += velocityX * duration;
                // In an arc, y follows the sine of the angle around centerY. The sign is -1 when
                // clockwise on side 0 or counter-clockwise on side 1, which mirrors the arc.
                y = centerY + radius * MathUtils.sinDeg(angle) * (clockwise && side == 0 || !clockwise && side == 1 ? -1 : 1);
                moving = false;
                if (listener != null) listener.onEnd();
            } else {
                x += velocityX * duration;
                y += velocityY * duration;
                dropSpeed -= speed * duration;
                fallOffset -= speed * duration;
                moving = false;
                if (listener != null) listener.onEnd();
            }
        } else {
            duration -= delta;
            if (circular) {

                dropSpeed -= speed * delta;

                angle += spinSpeed * delta;
                x += velocityX * delta;
                y = centerY + radius * MathUtils.sinDeg(angle) * (clockwise && side == 0 || !clockwise && side == 1 ? -1 : 1);
            } else {
                x += velocityX * delta;
                y += velocityY * delta;
                dropSpeed -= speed * delta;
                fallTime -= speed * delta;
                fallOffset -= speed * delta;
            }

        }
    }

    public void moveTo(float x, float y, float duration, float dp) {

        targetX = x;
        targetY = y;
        circular = false;
        moving = true;

        // duration arrives in milliseconds: 500 becomes 0.5 s, so moving x from 100 to 200 gives
        // velocityX 200 per second.
        this.duration = duration / 1000f;
        this.speed = dp / this.duration;
        velocityX = (targetX - this.x) / this.duration;
        velocityY = (y - this.y) / this.duration;
    }

    public void arcTo(float x, float y, float a, float dp, float duration) {
        float dx = x - this.x;
        float dy = y - this.y;

        centerX = this.x + dx / 2;
        centerY = this.y + dy / 2;

        radius = (float) (Math.sqrt(dx * dx + (dy * dy)) / 2);
        circular = true;
        angle = angleTo(x, y);
        moving = true;
        // The arc always lasts 0.6 s; spinSpeed 180 / 0.6 = 300 degrees per second turns the angle
        // through half a circle by the end.
        this.duration = 0.6f;
        speed = dp / this.duration;
        spinSpeed = 180f / this.duration;

        System.out.println("ikincil A " + angleTo((int) (x), (int) (y)));
        velocityX = (x - this.x) / this.duration;
        velocityY = (y - this.y) / this.duration;

    }

    @Override
    public Checker clone() throws CloneNotSupportedException {
        return (Checker) super.clone();
    }

    public float angleTo(float objectX, float objectY) {
        // The dy sign follows the same clockwise/side rule as update. With the checker at (0,0), a
        // target at (-10,0) gives 0 degrees and one at (10,0) gives 180; negative results are
        // shifted into 0..360.
        double angle = Math.atan2((clockwise && side == 0 || !clockwise && side == 1 ? objectY - y : y - objectY), x - objectX);
        float degreeAngle = (float) Math.toDegrees(angle);
        return degreeAngle < 0 ? degreeAngle + 360 : degreeAngle;
    }

    public float getY() {
        return y;
    }




    public static interface MoveListener {
        void onStart();
        void onEnd();
    }

    public void setListener(MoveListener listener) {
        this.listener = listener;
    }

    public float getCurrentY() {
        return y;
    }

    public void setX(float x) {

        targetX = x;
        this.x = x;

    }

    public void setY(float y) {

        this.y= y;
        targetY = y;

    }


}
