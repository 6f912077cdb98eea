// Stand-in for Play's in-app review manager factory.
package rating;

import android.content.Context;

public final class RatingManagerFactory {
    private RatingManagerFactory() {
    }

    public static RatingManager create(Context context) {
        return new RatingManager();
    }
}
