// Stand-in for the ads SDK's flag store: the value of each internal flag (ut), off unless set.
// set(...) is the hook a test turns a flag on with.
package adinternal;

import com.google.android.gms.internal.ads.ut;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    private static final FlagStore instance = new FlagStore();
    private final Map<ut, Boolean> values = new ConcurrentHashMap<>();

    private FlagStore() {
    }

    public static FlagStore getInstance() {
        return instance;
    }

    public Boolean read(ut flag) {
        return values.getOrDefault(flag, Boolean.FALSE);
    }

    public void set(ut flag, boolean on) {
        values.put(flag, on);
    }
}
