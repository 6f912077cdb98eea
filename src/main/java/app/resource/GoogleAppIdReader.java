/*
 * Looks up the string resource named google_app_id. It searches the given package, or the package
 * resolved by ResourceHelper when that argument is null or empty, and yields null when no such
 * resource exists.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import checks.Checks;

public final class GoogleAppIdReader {

    public static String readGoogleAppId(Context context, String value, String packageName) {
        Checks.checkNotNull(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(packageName)) {
            packageName = ResourceHelper.getResourcePackage(context);
        }
        return ResourceHelper.getStringResource("google_app_id", resources, packageName);
    }
}
