/*
 * The share button of ImageShow.
 */
package unnamed;

import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.ImageShow;

/**
 * Shares what the screen shows once storage may be used; else asks for the permissions.
 */
public final class ImageShowShareListener implements View.OnClickListener {
    public final ImageShow show;

    public ImageShowShareListener(ImageShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View v) {
        if (show.hasStoragePermissions()) {
            // captureImage runs first, and show.bitmap is read only after it, so the share gets
            // that capture.
            show.captureImage();
            show.shareImage(show.bitmap);
        } else {
            // Without the permissions nothing is shared on this click; the user taps again after
            // granting.
            ImageShow.requestPermissionsOf(show);
        }
    }
}
