/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package unnamed;

public final class ScoreProcessor {
    /** The scoring belongs to the ad service; the body is returned as it is. */
    public static Object applyScore(ScoreProcessor processor, Object body, double threshold, boolean flag) {
        return body;
    }
}
