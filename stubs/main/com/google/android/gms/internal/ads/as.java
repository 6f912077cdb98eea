// Stand-in for the ads SDK's internal flag set-up: a(Context) readies the flags for a context, and
// ca is the second flag that lets loads go through the background executor (with ut.k).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Objects;

public final class as {
    public static final ut ca = new ut();

    private as() {
    }

    /**
     * The stand-in's flags live in FlagStore, so there is nothing to read from the context.
     */
    public static void a(Context context) {
        Objects.requireNonNull(context, "context");
    }
}
