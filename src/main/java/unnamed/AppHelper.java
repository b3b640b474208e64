/*
 * Holds the shared native ad view and stores boolean flags in the app's private preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AppHelper {
    /**
     * The native ad view that Exitpage and Startpage attach; null while no ad is loaded.
     */
    public static View nativeAdView;

    /**
     * Writes into the "MyPref" preferences, the file Exitpage reads "startOnce" from.
     */
    public void saveBoolean(Activity activity, String key, boolean value) {
        // commit writes synchronously, so the flag is stored before the call returns; its success
        // result is not used.
        activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
