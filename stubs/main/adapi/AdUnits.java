// Stand-in for the ads SDK's ad server side: which ad unit ids have no ad to give (a test sets them;
// all load by default), and which ad units' ads were shown, in order.
package adapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AdUnits {
    private static final Set<String> failing = ConcurrentHashMap.newKeySet();
    private static final List<String> shown = new ArrayList<>();

    private AdUnits() {
    }

    public static void setFailing(String adUnitId, boolean fails) {
        if (fails) {
            failing.add(adUnitId);
        } else {
            failing.remove(adUnitId);
        }
    }

    public static boolean isFailing(String adUnitId) {
        return failing.contains(adUnitId);
    }

    public static synchronized void recordShown(String adUnitId) {
        shown.add(adUnitId);
    }

    public static synchronized List<String> getShown() {
        return new ArrayList<>(shown);
    }
}
