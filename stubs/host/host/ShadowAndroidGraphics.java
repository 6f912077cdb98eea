// Stand-in for the device's GPU check: AndroidGraphics asks EGL whether OpenGL ES 2.0 is there,
// and EGL cannot run under Robolectric. This Robolectric shadow answers yes; AndroidHost then hands
// the graphics a no-op GL20.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
