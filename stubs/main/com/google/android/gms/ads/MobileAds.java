// Stand-in for the ads SDK's entry point: initialising reports back to the listener on the main
// looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import startup.InitListener;
import startup.InitStatus;

public final class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new InitStatus()));
    }
}
