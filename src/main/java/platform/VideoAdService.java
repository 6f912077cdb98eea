package platform;

/**
 * Shows a rewarded video. Returns false when no video is ready to show.
 */
public interface VideoAdService {
    boolean showRewardedAd();
}
