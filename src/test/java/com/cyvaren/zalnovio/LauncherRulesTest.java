package com.cyvaren.zalnovio;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import host.AndroidHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class LauncherRulesTest {

    /** Encrypted textures: the markers anywhere in the text are stripped and the rest is decoded into an image. */
    @Test
    public void decodeStripsMarkersAndLoadsEncryptedTextures() throws Exception {
        AndroidHost host = new AndroidHost().launch();
        try {
            BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(2, 1, 0xFFFF0000);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String text = Base64.getEncoder().encodeToString(png.toByteArray());
            Pixmap pixmap = host.activity.decode("ekokeko" + text.substring(0, 10) + "ekokeko" + text.substring(10) + "ekokeko");
            assertEquals(3, pixmap.getWidth());
            assertEquals(2, pixmap.getHeight());
            assertEquals(0xFF0000FF, pixmap.getPixel(2, 1));
            assertEquals(0, pixmap.getPixel(0, 0));
            pixmap.dispose();

            // Through the running game: the asset's text becomes a texture of the placeholder's size (8 by 8), kept once.
            Texture texture = host.game.assets.loadEncrypted("tac.png");
            assertEquals(8, texture.getWidth());
            assertEquals(8, texture.getHeight());
            assertSame(texture, host.game.assets.loadEncrypted("tac.png"));
        } finally {
            host.close();
        }
    }

    /** Bad text throws: text that is not Base64, and Base64 that is not an image. */
    @Test
    public void decodeOfBadTextThrows() {
        GdxNativesLoader.load();
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        assertThrows(IllegalArgumentException.class, () -> launcher.decode("ekokeko*not base64*"));
        String notImage = Base64.getEncoder().encodeToString("just some text, no image".getBytes());
        assertThrows(GdxRuntimeException.class, () -> launcher.decode("ekokeko" + notImage));
    }

    /** Device name: the model alone when it starts with the manufacturer (case-sensitive), else both; title case by word. */
    @Test
    public void deviceNameTitleCasesAndPrefixesTheManufacturer() {
        assertEquals("Samsung SM-G900", deviceName("samsung", "SM-G900"));
        assertEquals("Google Pixel", deviceName("Google", "Google Pixel"));
        assertEquals("Motorola Moto G (3) XT1550", deviceName("motorola", "motorola moto g (3) xT1550"));
        assertEquals("Google Google Pixel", deviceName("google", "Google Pixel"));
        assertEquals("(Lge) MObile nexus 5x", deviceName("(lge) mObile", "nexus 5x"));
    }

    private static String deviceName(String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        return AndroidLauncher.getDeviceName();
    }
}
