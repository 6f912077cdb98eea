// Stand-in for the Kotlin runtime's platform implementations provider, the type
// ThrowableSuppressor.createFallback returns.
package provider;

public interface Provider {
}
