// Stand-in for the ads SDK's interstitial load callback.
package interstitial;

import adapi.LoadFailure;

public interface FullscreenAdLoadCallback {
    void onLoaded(FullscreenAd ad);

    void onLoadFailed(LoadFailure error);
}
