/*
 * A callback told when content is detached.
 */
package unnamed;

/**
 * The owner that AttachListener's caller hands in.
 */
public interface WindowDelegate {
    void onContentDetached();
}
