/*
 * A dialog button for ImageShow that cancels the dialog and then hands over to
 * ImageShow.openSettingsOf.
 */
package unnamed;

import android.content.DialogInterface;

import com.talbenix.sbta.bndu.onampotofrms.ImageShow;

public final class ImageShowSettingsListener implements DialogInterface.OnClickListener {
    public final ImageShow show;

    public ImageShowSettingsListener(ImageShow show) {
        this.show = show;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ImageShow.openSettingsOf(show);
    }
}
