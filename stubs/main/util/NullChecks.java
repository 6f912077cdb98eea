// Stand-in for the SDK's argument null check.
package util;

import java.util.Objects;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value, String name) {
        return Objects.requireNonNull(value, () -> name + " must not be null");
    }
}
