/*
 * Stand-in for the ad service, which is not rebuilt here: no ad is served.
 */
package unnamed;

public final class AdRequestData {
    public static final class Builder {
        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}
