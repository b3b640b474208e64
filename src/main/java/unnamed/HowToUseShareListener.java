/*
 * A share button on HowToUse that delegates to HowToUse.shareApp.
 */
package unnamed;

import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.HowToUse;

public final class HowToUseShareListener implements View.OnClickListener {
    public final HowToUse howToUse;

    public HowToUseShareListener(HowToUse howToUse) {
        this.howToUse = howToUse;
    }

    @Override
    public void onClick(View v) {
        howToUse.shareApp();
    }
}
