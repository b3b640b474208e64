/*
 * The next button on HowToUse, which opens PreviewScreen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.HowToUse;
import com.talbenix.sbta.bndu.onampotofrms.PreviewScreen;

public final class HowToUseNextListener implements View.OnClickListener {
    public final HowToUse howToUse;

    public HowToUseNextListener(HowToUse howToUse) {
        this.howToUse = howToUse;
    }

    @Override
    public void onClick(View v) {
        // HowToUse is not finished, so back from PreviewScreen returns to it.
        howToUse.startActivity(new Intent(howToUse, PreviewScreen.class));
    }
}
