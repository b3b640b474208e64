/*
 * Stand-in for the ad service, which is not rebuilt here: no ad is served.
 */
package unnamed;

import android.content.Context;

public final class AdsInitializer {
    /** Takes the app id; there is no service to start. */
    public static void initialize(Context context, String appId) {
    }
}
