// Stand-in for the ads SDK's ad request, made with its Builder.
package adapi;

import java.util.Collections;
import java.util.Map;

public final class RequestOptions {
    private RequestOptions() {
    }

    /**
     * The extras the request carries; the Builder sets none, so there are none.
     */
    public Map<String, String> getRequestData() {
        return Collections.emptyMap();
    }

    public static final class Builder {
        public RequestOptions build() {
            return new RequestOptions();
        }
    }
}
