/*
 * The on-screen back button of ImageShow, behaving like the system back.
 */
package unnamed;

import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.ImageShow;

public final class ImageShowBackListener implements View.OnClickListener {
    public final ImageShow show;

    public ImageShowBackListener(ImageShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View v) {
        show.onBackPressed();
    }
}
