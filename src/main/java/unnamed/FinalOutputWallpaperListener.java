/*
 * A wallpaper button on FinalOutput that scales EditPage.finalBitmap to the screen and reports
 * success or failure in a toast.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.talbenix.sbta.bndu.onampotofrms.EditPage;
import com.talbenix.sbta.bndu.onampotofrms.FinalOutput;

import java.io.IOException;

/**
 * Sets the saved picture, scaled to the screen, as the wallpaper.
 */
public final class FinalOutputWallpaperListener implements View.OnClickListener {
    public final FinalOutput output;

    public FinalOutputWallpaperListener(FinalOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View v) {
        // Must run first: it fills output.displayMetrics, which the scaling reads.
        output.loadScreenMetrics();
        // Width and height are set separately, so the picture is stretched: 1000 x 1000 on a 1080
        // x 2340 screen becomes 1080 x 2340; true filters while scaling.
        Bitmap wallpaper = Bitmap.createScaledBitmap(EditPage.finalBitmap,
                output.displayMetrics.widthPixels, output.displayMetrics.heightPixels, true);
        try {
            WallpaperManager.getInstance(output).setBitmap(wallpaper);
            Toast.makeText(output, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(output, "Failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
