/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package unnamed;

public final class ScoredResponse {
    public final Object body;

    public ScoredResponse(Object body) {
        this.body = body;
    }
}
