// Stand-in for the Kotlin standard library's array helpers.
package collections;

public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    /**
     * The only element, or null when the array holds none or more than one.
     */
    public static <T> T singleOrNull(T[] array) {
        return array.length == 1 ? array[0] : null;
    }
}
