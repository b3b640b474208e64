/*
 * Shows the finished image taken from EditPage.finalBitmap, loads ads, and hands the like,
 * wallpaper, share and back buttons to listener objects that each receive this activity. Sharing
 * goes through shareImage, which first stores the bitmap with saveBitmapToGallery and opens the
 * system chooser only when that yields a Uri. A storage permission result with any denial opens a
 * dialog whose settings button can reach the private openSettings only through the static
 * openSettingsOf. Back navigation returns to Buttonspage.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;

import unnamed.AdsInitializer;
import unnamed.BaseActivity;
import unnamed.FinalOutputBackListener;
import unnamed.FinalOutputCancelListener;
import unnamed.FinalOutputLikeListener;
import unnamed.FinalOutputSettingsListener;
import unnamed.FinalOutputShareListener;
import unnamed.FinalOutputWallpaperListener;
import unnamed.Helpers;
import unnamed.NativeAdLoader;

public class FinalOutput extends BaseActivity {
    public  ImageView outputView;
    /**
     * Stays null until loadScreenMetrics runs, and each call to it replaces the object.
     */
    public DisplayMetrics displayMetrics;
    /**
     * Request code shared by requestStoragePermissions and onRequestPermissionsResult; if the two
     * ever differ, the result is ignored.
     */
    private static final int requestPermissionCode = 0;

    /* Lets the settings dialog listener open the app settings */
    public static void openSettingsOf(FinalOutput output) {
        output.openSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_ootput);
        AdsInitializer.initialize(this,getResources().getString(R.string.idd));
        new NativeAdLoader().loadNativeAd(this, NativeAdLoader.bigNativeUnitId, R.id.adView, R.layout.native_big_banner, true);
        outputView = findViewById(R.id.outPut);
        // The bitmap comes from a static field on EditPage, so it is only present if that screen
        // set it earlier; a null value leaves the view empty.
        outputView.setImageBitmap(EditPage.finalBitmap);
        onClicks();
    }
/******************** onBack button pressed Method ********************/
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, then Buttonspage is started with CLEAR_TOP
        // and SINGLE_TOP, so an existing Buttonspage is brought forward and the screens above it
        // are removed instead of a new copy being stacked.
        super.onBackPressed();
        Intent tostart = new Intent(getApplicationContext(), Buttonspage.class);
        Helpers.startWithFlags(tostart, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, this);

    }
/******************** Calls method onClicks on the Views ********************/
    private void onClicks() {
        findViewById(R.id.like).setOnClickListener(new FinalOutputLikeListener(this));
        findViewById(R.id.wallpaper).setOnClickListener(new FinalOutputWallpaperListener(this));
        findViewById(R.id.share).setOnClickListener(new FinalOutputShareListener(this));
        findViewById(R.id.back).setOnClickListener(new FinalOutputBackListener(this));
   
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only answers the request made by requestStoragePermissions(); results for other request
        // codes are ignored.
        if (requestCode == requestPermissionCode)
        {
            // An empty array comes from an interrupted request, and then nothing happens.
            if (grantResults.length > 0)
            {
                // Index 0 is the write permission and index 1 is the read permission, matching the
                // order they are asked for in requestStoragePermissions().
                boolean permissionToStore = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean permissionToRead = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (permissionToStore && permissionToRead)
                {

                }
                else
                {
                    // A denial of either permission alone is enough to show the dialog.
                    showSettingsDialog();
                }
            }
        }
    }
    private void requestStoragePermissions()
    {
        ActivityCompat.requestPermissions(this, new String[]
                {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                }, requestPermissionCode);
    }
    private void showSettingsDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(FinalOutput.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Camera & Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        // Both buttons get listener objects holding this activity, which lets the settings one
        // call openSettingsOf.
        builder.setPositiveButton("GOTO SETTINGS", new FinalOutputSettingsListener(this));
        builder.setNegativeButton("Cancel", new FinalOutputCancelListener(this));
        builder.show();
    }
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's own package name makes the system open this app's
        // details page, where permissions can be changed.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    public void loadScreenMetrics() {
        // A new object is made on each call, so anyone holding the earlier one keeps its old
        // values.
        displayMetrics = new DisplayMetrics();
        // Gets the DisplayMetrics
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }
    public void shareImage(Bitmap bitmap)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        // Saving must come first because EXTRA_STREAM needs the gallery Uri; on failure the user
        // sees a toast and no chooser opens.
        Uri stream = saveBitmapToGallery(this,bitmap);
        if (stream == null) {
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        sendIntent.putExtra(Intent.EXTRA_STREAM, stream);
        // The text adds the app name and a store listing address built from the runtime package
        // name, so it follows the installed package.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)
                + "\n https://play.google.com/store/apps/details?id="
                + this.getApplication().getPackageName());
        try {

            // The chooser lets the user pick the target app; if no activity can take the intent,
            // the exception is only logged.
            startActivity(Intent.createChooser(sendIntent, "My Profile ..."));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Each call inserts a new gallery entry titled "Title", so sharing the same image twice stores
     * two copies. Returns null when the gallery keeps no entry.
     */
    public Uri saveBitmapToGallery(Context context, Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // insertImage writes the bitmap into the media store and returns the new entry's content
        // URI as a string, or null if the insert fails.
        String path = MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                image,
                "Title", null);

        // Parsing only a non-null path keeps null as the failure signal that shareImage checks.
        return path == null ? null : Uri.parse(path);
    }


/*********** Class Ends *******************/
}
