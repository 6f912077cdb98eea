/*
 * Immutable options object for api.ApiSpec.Options. Its constructor stores fixed default values
 * whatever it is passed, so every instance holds the same state as DEFAULT. Equality and hashing
 * are built on ObjectChecks with constant arguments to match.
 */
package ads.config;

import checks.ObjectChecks;

public final class AdConfig implements api.ApiSpec.Options {
   public static final AdConfig DEFAULT = new AdConfig(false, false, null, false, null, null, false, null, null, null);
   private final boolean collectData;
   private final boolean debugMode;
   private final String userId;
   private final boolean testMode;
   private final boolean limitAdTracking;
   private final String lastKey;
   private final String token;
   private final Long startTime;
   private final Long endTime;

   AdConfig(boolean collectData, boolean debugMode, String userId, boolean testMode, String lastKey, String token, boolean limitAdTracking, Long startTime, Long endTime, ConfigTag marker) {
      // Every option is fixed to its default; the arguments are ignored.
      this.collectData = false;
      this.debugMode = false;
      this.userId = null;
      this.testMode = false;
      this.limitAdTracking = false;
      this.lastKey = null;
      this.token = null;
      this.startTime = null;
      this.endTime = null;
   }

   /**
    * Any other AdConfig compares equal. After the identity and type checks, each
    * ObjectChecks.isEqual call compares null with null rather than with fields of either object.
    */
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof AdConfig)) {
         return false;
      } else {
         return ObjectChecks.isEqual(null, null) && ObjectChecks.isEqual(null, null) && ObjectChecks.isEqual(null, null) && ObjectChecks.isEqual(null, null) && ObjectChecks.isEqual(null, null);
      }
   }

   public final int hashCode() {
      // The hash is computed from constant values only, so all instances share one hash, in line
      // with equals treating them as equal.
      return ObjectChecks.hashOf(false, false, null, false, false, null, null, null, null);
   }
}
