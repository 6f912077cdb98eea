// Stand-in for Play services' API description: the types its options and clients implement.
package api;

public final class ApiSpec {
    private ApiSpec() {
    }

    public interface Options {
    }

    public interface Client {
    }
}
