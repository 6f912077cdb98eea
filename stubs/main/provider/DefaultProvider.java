// Stand-in for the Kotlin runtime's default platform implementations provider.
package provider;

public class DefaultProvider implements Provider {
}
