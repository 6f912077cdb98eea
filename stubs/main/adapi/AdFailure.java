// Stand-in for the ads SDK's show error, the type of ContentCallback.onFailedToShow (shows here do not
// fail).
package adapi;

public final class AdFailure {
}
