/*
 * A dialog button for ImageShow that only cancels the dialog, doing nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.talbenix.sbta.bndu.onampotofrms.ImageShow;

public final class ImageShowCancelListener implements DialogInterface.OnClickListener {
    public final ImageShow show;

    public ImageShowCancelListener(ImageShow show) {
        this.show = show;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
