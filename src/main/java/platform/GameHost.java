package platform;

/**
 * The host is told when a game starts, so it can show an interstitial.
 */
public interface GameHost {
    void showInterstitial();
}
