/*
 * The delete button of ImageShow, passing one path to ImageShow.deleteImageOf.
 */
package unnamed;

import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.Album;
import com.talbenix.sbta.bndu.onampotofrms.ImageShow;

/**
 * Deletes the picture shown, the one at the "ImagePOS" extra in Album.imagePaths.
 */
public final class ImageShowDeleteListener implements View.OnClickListener {
    public final ImageShow show;

    public ImageShowDeleteListener(ImageShow show) {
        this.show = show;
    }

    @Override
    public void onClick(View v) {
        // A missing extra falls back to 0, the first path; an index past the end of
        // Album.imagePaths throws.
        ImageShow.deleteImageOf(show, Album.imagePaths[show.getIntent().getIntExtra("ImagePOS", 0)]);
    }
}
