/*
 * Checks on which thread AdLoader.load hands its generated query to the callback, depending on the
 * two FlagStore flags ut.k and as.ca, by tagging each query with the thread that received it. The
 * synchronous cases read the result straight after load returns; the background case waits on a
 * CompletableFuture. Both flags live in the FlagStore singleton, so they outlast a single test.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.as;
import com.google.android.gms.internal.ads.ut;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import adinternal.AdSession;
import adinternal.FlagStore;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetFlags() {
        // Turning both flags off after every test keeps a flag set in one test from sending the
        // next test's loads to the background executor.
        FlagStore.getInstance().set(ut.k, false);
        FlagStore.getInstance().set(as.ca, false);
    }

    /** Unless both flags are on, the query is generated on the calling thread before load returns; a null request is allowed. */
    @Test
    public void loadRunsOnTheCallingThreadUnlessBothFlagsAreOn() {
        // Flags off, then only ut.k, then only as.ca: in each case the callback has already run on
        // the calling thread when load returns.
        assertEquals("caller|app=com.cyvaren.zalnovio&format=INTERSTITIAL", load(AdFormat.INTERSTITIAL, new AdRequest.Builder().build()));
        FlagStore.getInstance().set(ut.k, true);
        assertEquals("caller|app=com.cyvaren.zalnovio&format=REWARDED", load(AdFormat.REWARDED, null));
        FlagStore.getInstance().set(ut.k, false);
        FlagStore.getInstance().set(as.ca, true);
        assertEquals("caller|app=com.cyvaren.zalnovio&format=REWARDED", load(AdFormat.REWARDED, null));

        AdSession session = new AdSession();
        assertEquals(session.getId(), new AdLoader(session).getSessionId());
    }

    /** With both flags on, the load is handed to the background executor, which generates the same query. */
    @Test
    public void loadGoesThroughTheExecutorWhenBothFlagsAreOn() throws Exception {
        FlagStore.getInstance().set(ut.k, true);
        FlagStore.getInstance().set(as.ca, true);
        CompletableFuture<String> query = new CompletableFuture<>();
        AdLoader.load(context, AdFormat.REWARDED, new AdRequest.Builder().build(),
                q -> query.complete(Thread.currentThread().getName() + "|" + q));
        assertEquals("ads-background|app=com.cyvaren.zalnovio&format=REWARDED", query.get(10, TimeUnit.SECONDS));
    }

    /**
     * The one-element array lets the lambda store into a captured local; if the callback has not
     * run by the time load returns, the result is null and the assertion fails instead of waiting.
     */
    private String load(AdFormat kind, AdRequest request) {
        Thread caller = Thread.currentThread();
        String[] query = {null};
        AdLoader.load(context, kind, request, q -> query[0] = (Thread.currentThread() == caller ? "caller" : "other") + "|" + q);
        return query[0];
    }
}
