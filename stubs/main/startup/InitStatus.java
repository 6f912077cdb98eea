// Stand-in for the ads SDK's initialisation status, handed to InitListener (the app reads nothing from
// it).
package startup;

public final class InitStatus {
}
