package zalnovio.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Draws a region filled as a pie sweep around its centre, built from quads over a unit square.
 */
public class SweepSprite {
    /**
     * Perimeter of the unit square from (0.5,1) back to (0.5,1), so a piece's third point, index
     * i+2, never passes 8.
     */
    public static final Vector2[] CORNERS = new Vector2[]{new Vector2(0.5f, 1f), new Vector2(1f, 1f), new Vector2(1f, 0.5f), new Vector2(1f, 0f), new Vector2(0.5f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0.5f), new Vector2(0f, 1f), new Vector2(0.5f, 1f),};
    private Vector2 center, target;
    private float angle;
    private int vertexCount = 0;
    private TextureRegion region;
    private float x, y;
    private float scaleX;

    private float scaleY;
    private float u, v, u2, v2, uWidth, vHeight;
    public float progress;
    private float[] vertices;
    private boolean clockwise;
    private float sweepAngle;

    /**
     * Constructs new sweep sprite.
     *
     * @param region     the region to use.
     * @param x          the x position.
     * @param y          the y position.
     * @param scaleX     the scale of region width.
     * @param scaleY     the scale of region height.
     * @param clockwise  whether sweep draw clockwise or not.
     */
    public SweepSprite(TextureRegion region, float x, float y, float scaleX, float scaleY, boolean clockwise) {
        this.region = region;
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        u = region.getU();
        v = region.getV();
        u2 = region.getU2();
        v2 = region.getV2();
        uWidth = u2 - u;
        vHeight = v2 - v;

        this.progress = 0;
        // up to 16 vertices of x, y, color, u, v
        vertices = new float[80];
        this.clockwise = clockwise;
        this.sweepAngle = 90;
    }

    /**
     * Emits four points per call because SpriteBatch draws quads; repeating the intersection
     * collapses the quad to a triangle. Returns true once the sweep edge crosses this piece.
     */
    private boolean clipTriangle(Vector2 v1, Vector2 v2, Vector2 v3, Vector2 edgeEnd) {
        final Vector2 intersection = new Vector2();

        center = new Vector2(0.5f, 0.5f);

        float color = Color.WHITE.toFloatBits();
        addPoint(center, color);
        addPoint(v1, color);
        if (Intersector.intersectSegments(center, edgeEnd, v1, v2, intersection)) {
            addPoint(intersection, color);
        } else {
            if (!Intersector.intersectSegments(center, edgeEnd, v2, v3, intersection)) {
                addPoint(v2, color);
                addPoint(v3, color);
                // The edge misses both sides, so the whole v1-v2-v3 piece is filled and the next
                // piece follows.
                return false;
            }
            addPoint(v2, color);
        }
        addPoint(intersection, color);
        return true;
    }

    private void rebuild  () {

        vertexCount = 0;


        if (clockwise) {
            angle = sweepAngle;
            // Clockwise starts at 90° and decreases: progress 0.25 gives 0° here and 180°
            // counter-clockwise.
            angle -= progress * 360 % 360;
        } else {
            angle = progress * 360;
            angle %= 360;
            angle += sweepAngle;
        }

        // The target is one unit from the centre, beyond any square edge (at most about 0.71
        // away), so the segment always leaves the square.
        target = new Vector2(MathUtils.cosDeg(angle) + 0.5f, MathUtils.sinDeg(angle) + 0.5f);

        boolean clipping = false;
        // fan triangles out from the center until one reaches the sweep edge
        if (clockwise) {
            // Arguments evaluate left to right: indices i, i+1 and i+2, then i advances by two. At
            // most four pieces, 80 floats.
            for (int i = 0; !clipping && i < CORNERS.length; )
                clipping = clipTriangle(CORNERS[i++], CORNERS[i++], CORNERS[i], target);
        } else {
            for (int i = 8; !clipping && i > 0; )
                clipping = clipTriangle(CORNERS[i--], CORNERS[i--], CORNERS[i], target);
        }
    }

    private void addVertex(float x, float y, float color, float u, float v) {
        vertices[vertexCount++] = x;
        vertices[vertexCount++] = y;
        vertices[vertexCount++] = color;
        vertices[vertexCount++] = u;
        vertices[vertexCount++] = v;
    }

    private void addPoint(Vector2 p, float color) {
        // scaleX and scaleY act as the drawn width and height: p.x from 0 to 1 maps to x through
        // x+scaleX and across the region's u range.
        addVertex(x + scaleX * (p.x), y + scaleY * (p.y), color, u + uWidth * (p.x), v + vHeight * (p.y));
    }

    /**
     * Draws filled sweep.
     *
     * @param batch the {@link SpriteBatch}.
     */
    public void draw(SpriteBatch batch) {
        // vertexCount counts floats and stays zero until setProgress first runs.
        batch.draw(region.getTexture(), vertices, 0, vertexCount);
    }

    /**
     * @return the texture region.
     */
    public TextureRegion getRegion() {
        return region;
    }

    /**
     * Sets the current progress.
     *
     * @param progress the progress between 0~1.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        rebuild();
    }

}
