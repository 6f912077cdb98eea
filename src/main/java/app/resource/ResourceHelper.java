/*
 * Resolves which package to read resources from and reads string resources by name, returning null
 * instead of throwing when a lookup misses.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;

import resourceids.ResourceIds;

public final class ResourceHelper {

    /**
     * Uses the package that owns ResourceIds.referenceString. It falls back to the app's own
     * package name when that resource cannot be found.
     */
    public static String getResourcePackage(Context context) {
        try {
            return context.getResources().getResourcePackageName(ResourceIds.referenceString);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }

    public static final String getStringResource(String name, Resources resources, String packageName) {
        int identifier = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when the package has no string resource by that name, and that
        // case is reported as null.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }
}
