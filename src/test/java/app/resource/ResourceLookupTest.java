/*
 * Checks resource lookups against the Robolectric application. The Google app id must be read from
 * the app's strings, whether the package is given or resolved, and unknown names or packages give
 * null. The resource package falls back to the context's package name when the reference resource
 * cannot be resolved.
 */
package app.resource;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ResourceLookupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The app id is found in the app's strings (package resolved when none is given); absent names and packages give null. */
    @Test
    public void googleAppIdIsFoundOrNull() {
        String appId = "1:000000000000:android:0000000000000000";
        // A null package and an empty one both resolve to the app's package.
        assertEquals(appId, GoogleAppIdReader.readGoogleAppId(context, null, null));
        assertEquals(appId, GoogleAppIdReader.readGoogleAppId(context, null, ""));
        assertEquals(appId, GoogleAppIdReader.readGoogleAppId(context, null, "com.cyvaren.zalnovio"));
        // The system package holds no such string, so the result is null.
        assertNull(GoogleAppIdReader.readGoogleAppId(context, null, "android"));
        assertNull(ResourceHelper.getStringResource("no_such_string", context.getResources(), "com.cyvaren.zalnovio"));
    }

    /** The resource package is the one owning the reference string; when it cannot be resolved, the context's package. */
    @Test
    public void resourcePackageFallsBackToTheContextPackage() {
        assertEquals("com.cyvaren.zalnovio", ResourceHelper.getResourcePackage(context));
        Resources base = context.getResources();
        // These Resources throw for every package lookup, so the package cannot be resolved.
        Resources missing = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getResourcePackageName(int id) {
                throw new Resources.NotFoundException("id " + id);
            }
        };
        Context other = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                return missing;
            }

            @Override
            public String getPackageName() {
                return "com.example.other";
            }
        };
        // Resolution failed, so the wrapper's package name is returned.
        assertEquals("com.example.other", ResourceHelper.getResourcePackage(other));
    }
}
