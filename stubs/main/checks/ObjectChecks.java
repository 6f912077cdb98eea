// Stand-in for Play services' object helpers: equality and hashing that allow null.
package checks;

import java.util.Arrays;
import java.util.Objects;

public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }
}
