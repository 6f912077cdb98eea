// Stand-in for the ads SDK's ad format, which a query is generated for.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
