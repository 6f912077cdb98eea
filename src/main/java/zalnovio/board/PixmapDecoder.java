/*
 * Turns an encoded string into a Pixmap; TextureCache uses it for encrypted assets.
 */
package zalnovio.board;

import com.badlogic.gdx.graphics.Pixmap;

public interface PixmapDecoder {
    Pixmap decode(String encoded);
}
