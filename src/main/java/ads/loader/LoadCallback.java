package ads.loader;

/**
 * Receives the ad query that a load generates.
 */
public interface LoadCallback {
    void onQueryGenerated(String query);
}
