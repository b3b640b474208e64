/*
 * A dialog button for FinalOutput that closes the dialog and then hands over to
 * FinalOutput.openSettingsOf.
 */
package unnamed;

import android.content.DialogInterface;

import com.talbenix.sbta.bndu.onampotofrms.FinalOutput;

public final class FinalOutputSettingsListener implements DialogInterface.OnClickListener {
    public final FinalOutput output;

    public FinalOutputSettingsListener(FinalOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelled first, so the dialog is gone before the next step runs.
        dialog.cancel();
        FinalOutput.openSettingsOf(output);
    }
}
