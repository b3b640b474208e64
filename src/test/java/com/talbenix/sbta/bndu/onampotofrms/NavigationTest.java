/*
 * Builds the screens around the editor through Robolectric one at a time, clicking views by id or
 * calling back and permission callbacks directly, then reading which activity each one queued.
 * nextScreen takes one queued intent per call, so several checks on one activity follow the order
 * of its starts. Tests where a screen must not stop to ask for storage call grantStorage first.
 * The network stays connected, as Robolectric sets it, unless a test clears it.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The screens around the editor: welcome, home menu, previews, privacy and the permission dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.talbenix.sbta.bndu.onampotofrms";

    /**
     * Takes the oldest intent still queued by this activity. If nothing was started,
     * getNextStartedActivity gives null and the call throws a NullPointerException.
     */
    static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static void grantStorage() {
        // Grants both storage permissions, so the permission check passes and the clicked screen
        // opens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void exitpageOnlineRevealsItsButtonsAfterTwoSecondsOrOnBack() {
        Exitpage exitpage = Robolectric.buildActivity(Exitpage.class).setup().get();
        assertEquals(Startpage.class.getName(), nextScreen(exitpage));
        assertEquals(View.GONE, exitpage.mainLayout.getVisibility());
        // Moves the fake clock forward exactly 2000 ms and runs what is due by then, so a reveal
        // delay any longer would leave the layout GONE.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, exitpage.mainLayout.getVisibility());

        Exitpage again = Robolectric.buildActivity(Exitpage.class).setup().get();
        // The first instance already stored the first-run flag within this test, so a second
        // Exitpage must queue nothing.
        assertNull("Startpage opens on the first run only", shadowOf(again).getNextStartedActivity());
        again.onBackPressed();
        assertEquals(View.VISIBLE, again.mainLayout.getVisibility());
        assertFalse(again.isFinishing());
        again.findViewById(R.id.home).performClick();
        assertEquals(Buttonspage.class.getName(), nextScreen(again));
        // Goes back to the first instance: its exit button finishes it rather than starting
        // another screen.
        exitpage.findViewById(R.id.exit).performClick();
        assertTrue(exitpage.isFinishing());
    }

    @Test
    public void exitpageOfflineShowsItsButtonsAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline before Exitpage is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, Robolectric.buildActivity(Exitpage.class).setup().get().mainLayout.getVisibility());
        // Asserts nothing and passes as long as Startpage sets up without a network.
        Robolectric.buildActivity(Startpage.class).setup();
    }

    @Test
    public void startpageLeadsToHowToUse() {
        Startpage start = Robolectric.buildActivity(Startpage.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(HowToUse.class.getName(), nextScreen(start));
        assertTrue(start.isFinishing());
        Startpage back = Robolectric.buildActivity(Startpage.class).setup().get();
        back.onBackPressed();
        // Back takes the same way forward as the start button.
        assertEquals(HowToUse.class.getName(), nextScreen(back));
    }

    @Test
    public void howToUseSharesTheAppAndGoesOn() {
        HowToUse howTo = Robolectric.buildActivity(HowToUse.class).setup().get();
        howTo.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(howTo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Photo Frame") && text.endsWith(STORE));
        howTo.findViewById(R.id.next).performClick();
        assertEquals(PreviewScreen.class.getName(), nextScreen(howTo));
        howTo.onBackPressed();
        // Three starts were queued in order (chooser, PreviewScreen, Buttonspage), and each check
        // takes the next one.
        assertEquals(Buttonspage.class.getName(), nextScreen(howTo));
    }

    @Test
    public void previewScreenSaysWhenThereAreNoMoreImagesEitherWay() {
        PreviewScreen preview = Robolectric.buildActivity(PreviewScreen.class).setup().get();
        // Each pass is a drag of 140 pixels from x=150 at a fixed y, left to 10 and then right to
        // 290. Both directions must report the end, and the index must stay 0.
        for (float to : new float[]{10f, 290f}) {
            // Clears the latest toast, so each pass checks only the toast of its own swipe.
            ShadowToast.reset();
            preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150f, 200f, 0));
            preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 200f, 0));
            assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, preview.currentIndex);
        preview.onBackPressed();
        assertEquals(Buttonspage.class.getName(), nextScreen(preview));
    }

    @Test
    public void homeMenuLeadsToEachScreenWithNoAdInTheWay() {
        // Granted first, so createNewPic opens SelectFrame instead of a permission request.
        grantStorage();
        Buttonspage home = Robolectric.buildActivity(Buttonspage.class).setup().get();
        home.findViewById(R.id.myCreation).performClick();
        assertEquals(Album.class.getName(), nextScreen(home));
        home.findViewById(R.id.createNewPic).performClick();
        assertEquals(SelectFrame.class.getName(), nextScreen(home));
        home.findViewById(R.id.speallayout).performClick();
        // This button opens the store page as a data URI, not an activity of the app.
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.prviews).performClick();
        assertEquals(PrivacyPolicy.class.getName(), nextScreen(home));
        home.findViewById(R.id.back).performClick();
        assertEquals(Exitpage.class.getName(), nextScreen(home));
    }

    @Test
    public void homeMenuAsksForStorageFirst() {
        Buttonspage home = Robolectric.buildActivity(Buttonspage.class).setup().get();
        home.findViewById(R.id.createNewPic).performClick();
        // Without a grant, Robolectric records the request as an ACTION_REQUEST_PERMISSIONS intent
        // with request code 0.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aRefusedPermissionOffersTheSettingsPageOnEveryScreenThatAsks() {
        grantStorage();
        // ImageShow reads its path from this static; the file need not exist for the dialog to be
        // checked.
        Album.imagePaths = new String[]{"missing.png"};
        for (Class<? extends Activity> screen : List.of(Buttonspage.class, EditPage.class, ImageShow.class, FinalOutput.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            int before = ShadowAlertDialog.getShownDialogs().size();
            int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
            // Only the grant results vary, and the permission names stay null. An empty result and
            // an all-granted result must show nothing. One denial must show exactly one dialog, so
            // before + 1 counts the dialogs across all three calls.
            activity.onRequestPermissionsResult(0, new String[3], new int[0]);
            activity.onRequestPermissionsResult(0, new String[3], new int[]{granted, granted, granted});
            activity.onRequestPermissionsResult(0, new String[3], new int[]{granted, denied, granted});
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getSimpleName(), "Need Permissions", shadowOf(dialog).getTitle().toString());
            assertEquals(before + 1, ShadowAlertDialog.getShownDialogs().size());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs what the click posted, so the settings intent is queued before it is read.
            ShadowLooper.idleMainLooper();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        }
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The page must already be loading once setup ends; no looper step is needed.
        assertEquals("https://sites.example/view/privacy-policy", shadowOf(policy.webView).getLastLoadedUrl());
        policy.onBackPressed();
        assertEquals(Buttonspage.class.getName(), nextScreen(policy));
    }
}
