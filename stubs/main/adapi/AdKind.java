// Stand-in for the ads SDK's ad format, which a query is generated for.
package adapi;

public enum AdKind {
    INTERSTITIAL,
    REWARDED
}
