/*
 * A dialog button for FinalOutput that only cancels the dialog and leaves the screen as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.talbenix.sbta.bndu.onampotofrms.FinalOutput;

public final class FinalOutputCancelListener implements DialogInterface.OnClickListener {
    public final FinalOutput output;

    public FinalOutputCancelListener(FinalOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
