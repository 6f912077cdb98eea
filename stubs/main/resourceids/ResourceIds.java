// Stand-in for the SDK's generated resource ids: referenceString is a string resource that the app
// ships, whose package is the app's resource package.
package resourceids;

import com.cyvaren.zalnovio.R;

public final class ResourceIds {
    public static final int referenceString = R.string.app_name;

    private ResourceIds() {
    }
}
