/*
 * Stand-in for the ad service, which is not rebuilt here: no ad is served.
 */
package unnamed;

import android.content.Context;

public final class FullPageAd {
    public String adUnitId;
    public AdEventListener adListener;

    public FullPageAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequestData request) {
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /** Nothing is served, so no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
