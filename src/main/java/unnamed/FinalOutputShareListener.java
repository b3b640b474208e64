/*
 * A share button on FinalOutput for the picture that EditPage last saved.
 */
package unnamed;

import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.EditPage;
import com.talbenix.sbta.bndu.onampotofrms.FinalOutput;

public final class FinalOutputShareListener implements View.OnClickListener {
    public final FinalOutput output;

    public FinalOutputShareListener(FinalOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View v) {
        // The static is read at click time, so this shares whatever EditPage.finalBitmap holds
        // then.
        output.shareImage(EditPage.finalBitmap);
    }
}
