/*
 * Builds a 1x1 RGBA8888 texture from the color value; the pixmap is disposed once its pixel is
 * uploaded.
 */
package zalnovio.board;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class PixelTexture {

    int  color=0xb8;
    public Texture createTexture(){

        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.drawPixel(0, 0, color);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }
}
