// Stand-in for the ads SDK's interstitial ad: a load calls back on the main looper, with an ad unless
// AdUnits makes that ad unit fail; a show is seen (onShown) and closed (onDismissed).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adapi.AdUnits;
import adapi.ContentCallback;
import adapi.LoadFailure;
import adapi.RequestOptions;

public final class FullscreenAd {
    private final String adUnitId;
    private ContentCallback contentCallback;

    private FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, RequestOptions request, FullscreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdUnits.isFailing(adUnitId)) {
                callback.onLoadFailed(new LoadFailure("No ad for ad unit " + adUnitId));
            } else {
                callback.onLoaded(new FullscreenAd(adUnitId));
            }
        });
    }

    public void setContentCallback(ContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        AdUnits.recordShown(adUnitId);
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onDismissed();
        }
    }
}
