/*
 * Forwards the content frame's detach event to its WindowDelegate owner's onContentDetached;
 * attach events are ignored.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public class AttachListener implements ContentFrameLayout.OnAttachListener {
	public final WindowDelegate owner;

	public AttachListener(final WindowDelegate owner) {
		this.owner = owner;
	}

	@Override
	public void onAttachedFromWindow() {
	}

	@Override
	public void onDetachedFromWindow() {
		this.owner.onContentDetached();
	}
}
