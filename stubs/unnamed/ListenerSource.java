/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package unnamed;

public interface ListenerSource {
}
