/*
 * Stand-in for the ad service, which is not rebuilt here: no ad is served.
 */
package unnamed;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
