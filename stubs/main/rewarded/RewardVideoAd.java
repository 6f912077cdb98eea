// Stand-in for the ads SDK's rewarded ad: a load calls back on the main looper, with an ad unless
// AdUnits makes that ad unit fail; a show is seen (onShown), watched to the end (the reward is
// earned) and closed (onDismissed).
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adapi.AdUnits;
import adapi.ContentCallback;
import adapi.LoadFailure;
import adapi.RequestOptions;
import adapi.RewardListener;

public final class RewardVideoAd {
    public static final int REWARD_AMOUNT = 1;
    public static final String REWARD_TYPE = "reward";

    private final String adUnitId;
    private ContentCallback contentCallback;

    private RewardVideoAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, RequestOptions request, RewardVideoLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdUnits.isFailing(adUnitId)) {
                callback.onLoadFailed(new LoadFailure("No ad for ad unit " + adUnitId));
            } else {
                callback.onLoaded(new RewardVideoAd(adUnitId));
            }
        });
    }

    public void setContentCallback(ContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity, RewardListener listener) {
        AdUnits.recordShown(adUnitId);
        if (contentCallback != null) {
            contentCallback.onShown();
        }
        listener.onRewardEarned(new Reward(REWARD_AMOUNT, REWARD_TYPE));
        if (contentCallback != null) {
            contentCallback.onDismissed();
        }
    }
}
