/*
 * Finds the launcher activity through the package manager instead of naming it, starts it with the
 * MAIN intent Android sends, and follows the first-run chain. Each screen is built from the intent
 * the one before it queued, so the steps must run in this order. The splash must ignore back and
 * hand over only after its delay, finishing itself. The run must also leave "startOnce" stored as
 * false.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Starts the app as Android does, by its launcher activity, and prints each screen that comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenExitpageThenStartpage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher activity must be declared, or get(0) would pick one of several.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        assertEquals(Splash.class, splash.getClass());
        splash.onBackPressed();
        assertEquals(false, splash.isFinishing());

        // Real time passes here before the main looper runs what was posted; if the splash waits
        // longer than this, nothing is queued and next.getComponent() throws.
        Thread.sleep(5000);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Exitpage.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());

        Exitpage exitpage = Robolectric.buildActivity(Exitpage.class, next).setup().get();
        System.out.println("Screen: " + exitpage.getClass().getSimpleName());
        Intent over = shadowOf(exitpage).getNextStartedActivity();
        Startpage startpage = Robolectric.buildActivity(Startpage.class, over).setup().get();
        System.out.println("Screen: " + startpage.getClass().getSimpleName());
        // With true as the default, this fails unless a screen in the chain wrote false.
        assertEquals(false, app.getSharedPreferences("MyPref", 0).getBoolean("startOnce", true));
    }
}
