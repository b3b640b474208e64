/*
 * Menu screen with four navigation targets: Album, SelectFrame, a web link built from this app's
 * package name, and PrivacyPolicy. Every target except Album first shows the interstitial in
 * mInterstitialAd when it has loaded. The navigation then runs from the ad's onAdClosed, which
 * also calls loadInterstitialAd for the next tap; when no ad is loaded, it runs at once. Album and
 * SelectFrame need read and write storage. If either is missing, camera, write and read are
 * requested together, and denying write or read opens a dialog that leads to the app's settings
 * page. Back starts Exitpage.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.AdsInitializer;
import unnamed.FullPageAd;
import unnamed.Helpers;
import unnamed.NativeAdLoader;

public class Buttonspage extends Activity {
    /**
     * Replaced by every call to loadInterstitialAd. The click listeners dereference it, so it must
     * be set before any button is tapped.
     */
    public FullPageAd mInterstitialAd;

    private void onClicks() {

        findViewById(R.id.myCreation).setOnClickListener((View v) -> {

            // When permission is missing, Album is not opened after the grant either; the user has
            // to tap again.
            if (hasStoragePermissions()){
                startActivity(new Intent(getApplicationContext(), Album.class));
            } else {

                requestCameraAndStoragePermissions();
            }
        });

        findViewById(R.id.createNewPic).setOnClickListener((View v) -> {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // This listener replaces the empty one set in loadInterstitialAd, so the
                // navigation waits until the ad is closed.
                mInterstitialAd.setAdListener(new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        if (hasStoragePermissions()){

                            startActivity(new Intent(getApplicationContext(), SelectFrame.class));
                        } else {

                            requestCameraAndStoragePermissions();

                        }
                        // Creates a new FullPageAd and stores it in mInterstitialAd, so the next
                        // tap checks a new ad instead of the one just shown.
                        loadInterstitialAd();

                    }
                });
            } else {
                // The not-loaded path keeps the current mInterstitialAd and does not call
                // loadInterstitialAd.
                if (hasStoragePermissions()){
                    startActivity(new Intent(getApplicationContext(), SelectFrame.class));
                } else {

                    requestCameraAndStoragePermissions();
                }
            }

        });
        findViewById(R.id.speallayout).setOnClickListener((View v) -> {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        final String appPackageName = getPackageName();
                        // The link is built from getPackageName(), so it always points at this
                        // app's own entry.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        loadInterstitialAd();

                    }

                });

            } else {
                final String appPackageName = getPackageName();

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }


        });
        findViewById(R.id.prviews).setOnClickListener((View v) -> {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(getApplicationContext(), PrivacyPolicy.class));
                        loadInterstitialAd();


                    }

                });

            } else {
                startActivity(new Intent(getApplicationContext(), PrivacyPolicy.class));

            }


        });
        findViewById(R.id.back).setOnClickListener((View v) -> {

            onBackPressed();
        });

    }

    /**
     * Called from onCreate before onClicks, which guarantees that mInterstitialAd is non-null when
     * a listener first reads it. The unit id comes from the adMobFull1 string resource.
     */
    public void loadInterstitialAd() {
        AdRequestData adRequest = new AdRequestData.Builder().build();
        mInterstitialAd = new FullPageAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull1));
        mInterstitialAd.loadAd( adRequest);
        mInterstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    public Buttonspage() {
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed() finishes this menu first, then Exitpage is started with the
        // clear-top and single-top flags.
        Helpers.startWithFlags(new Intent(getApplicationContext(), Exitpage.class),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, this);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_buttonspage);


        // The ads initializer runs before the interstitial and native ad are loaded.
        AdsInitializer.initialize(this, getResources().getString(R.string.idd));
        loadInterstitialAd();
        new NativeAdLoader().loadNativeAd(this, NativeAdLoader.bigNativeUnitId, R.id.adView, R.layout.native_big_banner, true);
        onClicks();


    }

    /**
     * The request code that onRequestPermissionsResult checks to recognise its own request.
     */
    private static final int REQUEST_PERMISSIONS = 0;
    /**
     * Only write and read are checked here; camera is requested alongside them but is not needed
     * to pass this check.
     */
    public boolean hasStoragePermissions(){
        int writeState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return  writeState == PackageManager.PERMISSION_GRANTED && readState == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * The order of this array sets the indices in grantResults: camera 0, write 1, read 2.
     */
    private void requestCameraAndStoragePermissions(){
        ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
    }
    @Override
    public void  onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // An empty grantResults array skips the check. The camera result at index 0 is not
            // looked at here.
            if (grantResults.length > 0) {
                boolean writeExternalPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean readExternalPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                // A denial of either storage permission opens the settings dialog; granting does
                // not retry the action that was tapped.
                if (!writeExternalPermission||!readExternalPermission) {
                    showSettingsDialog();
                }
            }
        }
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (DialogInterface dialog, int which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton("Cancel", (DialogInterface dialog, int which) -> {
            dialog.cancel();
        });
        builder.show();

    }
    // navigating user to app settings
    private void openSettings() {
        // Opens the system app-details page for this package, where the user can grant permissions
        // by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
}
