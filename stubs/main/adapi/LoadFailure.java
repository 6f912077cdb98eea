// Stand-in for the ads SDK's load error, handed to a load callback's onLoadFailed.
package adapi;

public final class LoadFailure {
    private final String message;

    public LoadFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
