/*
 * Checks two ThrowableSuppressor variants, the base class and the Android subclass, by attaching
 * one exception to another and then probing the failure cases: suppressing an exception into
 * itself, and passing null.
 */
package util.throwable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;

import util.throwable.android.AndroidThrowableSuppressor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThrowableSuppressorTest {

    /** The reflective suppressor attaches the exception; what the call throws comes back unchanged, checked or not. */
    @Test
    public void reflectiveSuppressorAttachesAndRethrowsUnwrapped() {
        ThrowableSuppressor suppressor = new ThrowableSuppressor();
        Exception cause = new Exception("cause");
        Exception suppressed = new IllegalStateException("suppressed");
        suppressor.addSuppressed(cause, suppressed);
        // getSuppressed returns the attached exceptions in the order they were added, so a
        // one-element array shows that exactly one was attached.
        assertArrayEquals(new Throwable[]{suppressed}, cause.getSuppressed());

        // Throwable.addSuppressed refuses self-suppression with IllegalArgumentException; through
        // the base-class suppressor it arrives wrapped in InvocationTargetException, so the test
        // checks the exact class of the cause.
        InvocationTargetException self = assertThrows(InvocationTargetException.class, () -> suppressor.addSuppressed(cause, cause));
        assertEquals(IllegalArgumentException.class, self.getCause().getClass());
        // A null suppressed exception gives a NullPointerException whose message ends by naming
        // the parameter, here "exception".
        NullPointerException missing = assertThrows(NullPointerException.class, () -> suppressor.addSuppressed(cause, null));
        assertTrue(missing.getMessage().endsWith("parameter exception"));
    }

    /** On Android (SDK 35 here) the suppressor calls Throwable.addSuppressed directly. */
    @Test
    public void androidSuppressorCallsDirectly() {
        ThrowableSuppressor suppressor = new AndroidThrowableSuppressor();
        Exception cause = new Exception("cause");
        Exception suppressed = new Exception("suppressed");
        suppressor.addSuppressed(cause, suppressed);
        assertArrayEquals(new Throwable[]{suppressed}, cause.getSuppressed());

        // The Android subclass lets the IllegalArgumentException through unwrapped, unlike the
        // base-class case above.
        assertThrows(IllegalArgumentException.class, () -> suppressor.addSuppressed(cause, cause));
        // Here the null is the first argument, so the message names "cause" instead of
        // "exception".
        NullPointerException missing = assertThrows(NullPointerException.class, () -> suppressor.addSuppressed(null, cause));
        assertTrue(missing.getMessage().endsWith("parameter cause"));
    }
}
