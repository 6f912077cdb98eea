/*
 * Callback contract for a client told when configuration is updated, along with callbacks, or when
 * it is cleared.
 */
package ads.config;

import callbacks.ConfigCallbacks;

public interface AdConfigListener extends api.ApiSpec.Client {
   void onConfigUpdated(ConfigCallbacks callbacks);

   void onConfigCleared();
}
