/*
 * Stand-in for the ad service, which is not rebuilt here: no ad is served.
 */
package unnamed;

import android.app.Activity;

public final class NativeAdLoader {
    public static final String bigNativeUnitId = "placeholder-native-big";
    public static final String mediumNativeUnitId = "placeholder-native-medium";

    /** With no ad served, the container is left as it is. */
    public void loadNativeAd(Activity activity, String unitId, int containerId, int layoutId, boolean big) {
    }
}
