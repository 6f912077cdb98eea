// Stand-in for the ads SDK's session: a new session gets an id of its own.
package adinternal;

import java.util.UUID;

public final class AdSession {
    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }
}
