// Stand-in for the ads SDK's rewarded ad load callback.
package rewarded;

import adapi.LoadFailure;

public interface RewardVideoLoadCallback {
    void onLoaded(RewardVideoAd ad);

    void onLoadFailed(LoadFailure error);
}
