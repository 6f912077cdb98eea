// Stand-in for the ads SDK's show error, the type of
// FullScreenContentCallback.onAdFailedToShowFullScreenContent (shows here do not fail).
package com.google.android.gms.ads;

public final class AdError {
}
