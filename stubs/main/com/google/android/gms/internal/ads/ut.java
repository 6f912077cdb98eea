// Stand-in for one of the ads SDK's internal on/off flags; its value lives in FlagStore (off unless a
// test turns it on). ut.k lets loads be handed to the background executor (with as.ca).
package com.google.android.gms.internal.ads;

import adinternal.FlagStore;

public final class ut {
    public static final ut k = new ut();

    ut() {
    }

    public Boolean e() {
        return FlagStore.getInstance().read(this);
    }
}
