// Stand-in for the ads SDK's ad request, made with its Builder.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.Map;

public final class AdRequest {
    private AdRequest() {
    }

    /**
     * The extras the request carries; the Builder sets none, so there are none.
     */
    public Map<String, String> getRequestData() {
        return Collections.emptyMap();
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
