/*
 * Static helpers: one starts a flagged intent and closes the current screen, the other builds a
 * listener entry checked for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.Executor;

public final class Helpers {

    /**
     * Adds both flags, starts the intent from the activity and finishes the activity.
     */
    public static void startWithFlags(Intent intent, int flag1, int flag2, Activity activity) {
        // addFlags returns the same intent, so both flags are ORed in; finishing after the start
        // takes the activity off the back stack.
        activity.startActivity(intent.addFlags(flag1).addFlags(flag2));
        activity.finish();
    }

    public static ListenerEntry<ListenerSource> newListenerEntry(ListenerSource source, Executor executor, String message) {
        // The new entry passes through AdUtils.checkNotNull with the given message before it is
        // returned.
        return AdUtils.checkNotNull(new ListenerEntry<>(source, executor), message);
    }
}
