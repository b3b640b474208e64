/*
 * An on-screen back button for FinalOutput that behaves like the system back.
 */
package unnamed;

import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.FinalOutput;

public final class FinalOutputBackListener implements View.OnClickListener {
    public final FinalOutput output;

    public FinalOutputBackListener(FinalOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View v) {
        output.onBackPressed();
    }
}
