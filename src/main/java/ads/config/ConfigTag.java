package ads.config;

/**
 * Marks AdConfig's all-arguments constructor; it is never made, only passed as null.
 */
public final class ConfigTag {
    private ConfigTag() {
    }
}
