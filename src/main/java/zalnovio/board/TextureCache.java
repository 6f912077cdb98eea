/*
 * Loads textures once per file name and reuses them. loadTexture reads an image file directly,
 * while loadEncrypted reads a text file under encrypted/ and decodes it with the owner's
 * pixmapDecoder. Both share one map keyed by the bare name, and dispose frees every cached
 * texture.
 */
package zalnovio.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.cyvaren.zalnovio.ZalnovioGame;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TextureCache implements Disposable {
    HashMap<String, Texture> cache = new HashMap<>();
    ZalnovioGame owner;

    public TextureCache(ZalnovioGame owner) {
        this.owner = owner;
    }

    public Texture loadEncrypted(String fileName) {
        if (cache.get(fileName) == null) {
            String encoded = Gdx.files.internal("encrypted/" + fileName).readString();
            Pixmap pixmap = owner.pixmapDecoder.decode(encoded);
            Texture tex = new Texture(pixmap);
            // The Pixmap is only needed to upload the pixels, so it is freed right after the
            // Texture is built.
            pixmap.dispose();
            cache.put(fileName, tex);
            return tex;
        }
        return cache.get(fileName);
    }

    public Texture loadTexture(String fileName) {
        if (cache.get(fileName) == null) {
            Texture tex = new Texture(fileName);
            cache.put(fileName, tex);
            return tex;
        }
        return cache.get(fileName);
    }

    @Override
    public void dispose() {
        Iterator<Map.Entry<String, Texture>> it = cache.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Texture> entry = it.next();
            entry.getValue().dispose();
        }
    }
}
