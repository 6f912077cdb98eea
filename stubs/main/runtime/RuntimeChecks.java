// Stand-in for the Kotlin runtime's null and equality checks.
package runtime;

import java.util.Objects;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Objects.requireNonNull(value, () -> "Parameter " + name + " must not be null");
    }

    public static void checkValueNotNull(Object value, String expression) {
        Objects.requireNonNull(value, () -> expression + " must not be null");
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
