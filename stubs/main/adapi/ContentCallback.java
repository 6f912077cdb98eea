// Stand-in for the ads SDK's full-screen content callback: told when an ad is shown and dismissed.
package adapi;

public interface ContentCallback {
    void onDismissed();

    void onFailedToShow(AdFailure error);

    void onShown();
}
