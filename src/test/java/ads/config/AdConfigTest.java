package ads.config;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AdConfigTest {

    /** Every AdConfig holds the defaults whatever it is built with: all are equal with one hash; nothing else is equal. */
    @Test
    public void everyConfigEqualsTheDefaultAndNothingElse() {
        AdConfig built = new AdConfig(true, true, "user", true, "key", "token", true, 1L, 2L, null);
        assertEquals(AdConfig.DEFAULT, built);
        assertEquals(built, AdConfig.DEFAULT);
        assertEquals(AdConfig.DEFAULT.hashCode(), built.hashCode());
        assertFalse(built.equals(null));
        assertFalse(built.equals("AdConfig"));
    }
}
