// Stand-in for Play services' connection callbacks, the type an AdConfigListener is handed.
package callbacks;

public interface ConfigCallbacks {
}
