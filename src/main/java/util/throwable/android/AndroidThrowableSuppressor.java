/*
 * Android version of the suppressor. It calls Throwable.addSuppressed directly when the SDK level
 * is 19 or higher, or unknown, and otherwise uses the parent's reflective path. The nested holder
 * reads Build.VERSION.SDK_INT reflectively once and keeps null when it is unavailable, not an
 * Integer, or not positive.
 */
package util.throwable.android;

import kotlin.jvm.internal.Intrinsics;
import util.throwable.ThrowableSuppressor;

public class AndroidThrowableSuppressor extends ThrowableSuppressor {
   private final boolean isSdkAtLeast(int level) {
      Integer sdkInt = AndroidThrowableSuppressor.SdkVersion.sdkInt;
      // An unknown level counts as new enough. For example, null or 19 pass a check against 19,
      // while 18 fails.
      return sdkInt == null || sdkInt >= level;
   }

   @Override
   public void addSuppressed(Throwable cause, Throwable exception) {
      Intrinsics.checkNotNullParameter(cause, "cause");
      Intrinsics.checkNotNullParameter(exception, "exception");
      // API 19 is the first Android level where Throwable.addSuppressed is available.
      if (this.isSdkAtLeast(19)) {
         cause.addSuppressed(exception);
      } else {
         super.addSuppressed(cause, exception);
      }

   }

   private static final class SdkVersion {
      public static final SdkVersion instance = new SdkVersion();
      public static final Integer sdkInt;

      static {
         Integer version;
         label37: {
            try {
               // Reflection keeps this class loadable off Android. A missing class or field
               // throws, the catch absorbs it, and the version becomes null.
               Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
               if (value instanceof Integer) {
                  version = (Integer)value;
                  break label37;
               }
            } catch (Throwable e) {
            }

            version = null;
         }

         // A non-positive SDK level is treated as unknown.
         if (version != null && version <= 0) {
            version = null;
         }

         sdkInt = version;
      }
   }
}
