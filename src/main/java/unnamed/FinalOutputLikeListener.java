/*
 * A button that leaves FinalOutput for the app's listing in whichever app opens it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.FinalOutput;

/**
 * Opens this app's own store listing, found by its package name.
 */
public final class FinalOutputLikeListener implements View.OnClickListener {
    public final FinalOutput output;

    public FinalOutputLikeListener(FinalOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View v) {
        // A plain web address in ACTION_VIEW, so the system picks the app that handles it; the id
        // follows the installed package name.
        output.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + output.getPackageName())));
    }
}
