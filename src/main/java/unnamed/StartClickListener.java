/*
 * The start button on Startpage.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.talbenix.sbta.bndu.onampotofrms.HowToUse;
import com.talbenix.sbta.bndu.onampotofrms.Startpage;

/**
 * Startpage's start button: opens HowToUse and finishes Startpage, as its back does.
 */
public final class StartClickListener implements View.OnClickListener {
    public final Startpage startpage;

    public StartClickListener(Startpage startpage) {
        this.startpage = startpage;
    }

    @Override
    public void onClick(View v) {
        // CLEAR_TOP with SINGLE_TOP reuses a HowToUse already in the task: it clears what lies
        // above it and delivers the intent to it instead of creating a new one.
        Helpers.startWithFlags(new Intent(startpage.getApplicationContext(), HowToUse.class),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, startpage);
    }
}
