/*
 * Shows one picture from Album.imagePaths, picked by the ImagePOS intent extra, with a big native
 * ad, and gives the back, share and delete buttons listener objects holding this activity. Because
 * deleteImage, openSettings and requestStoragePermissions are private, listeners reach them
 * through the static Of methods. captureImage fills the bitmap field from what the view draws, and
 * shareImage saves a given bitmap to the gallery before opening a chooser. Any denied storage
 * permission opens a dialog that leads to the app's settings page. Back and delete both return to
 * Album.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;

import unnamed.AdsInitializer;
import unnamed.BaseActivity;
import unnamed.FullPageAd;
import unnamed.Helpers;
import unnamed.ImageShowBackListener;
import unnamed.ImageShowCancelListener;
import unnamed.ImageShowDeleteListener;
import unnamed.ImageShowSettingsListener;
import unnamed.ImageShowShareListener;
import unnamed.NativeAdLoader;

public class ImageShow extends BaseActivity {
    public ImageView photoView;
    /**
     * Request code shared by requestStoragePermissions and onRequestPermissionsResult; a result
     * carrying another code is ignored.
     */
    private static final int requestPermissionCode = 0;
    public FullPageAd mInterstitialAd;
    /**
     * Null until captureImage runs; each call replaces it with a fresh copy of the view's drawing.
     */
    public Bitmap bitmap;

    /* Static entry points used by the click listeners to reach the private methods */
    public static void deleteImageOf(ImageShow show, String url) {
        show.deleteImage(url);
    }

    public static void openSettingsOf(ImageShow show) {
        show.openSettings();
    }

    public static void requestPermissionsOf(ImageShow show) {
        show.requestStoragePermissions();
    }

    /******************** Overrides onCreate() Method ********************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        AdsInitializer.initialize(this,getResources().getString(R.string.idd));
        new NativeAdLoader().loadNativeAd(this, NativeAdLoader.bigNativeUnitId, R.id.adView, R.layout.native_big_banner, true);
        photoView = findViewById(R.id.photoframe_selected_image);
        onClicks();
        // The position defaults to 0 when the extra is absent, so such a launch shows the first
        // path; decodeFile returns null for a missing or undecodable file, and then the launcher
        // icon is set as the background instead.
        Bitmap b = BitmapFactory.decodeFile(Album.imagePaths[this.getIntent().getIntExtra("ImagePOS", 0)]);
        if(b!= null)
        photoView.setImageBitmap(b);
        else
            photoView.setBackgroundResource(R.mipmap.ic_launcher);


    }
        @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then Album is started with CLEAR_TOP and
        // SINGLE_TOP so an existing Album comes forward instead of a new copy.
        super.onBackPressed();
        Intent tostart = new Intent(getApplicationContext(), Album.class);
        Helpers.startWithFlags(tostart, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, this);

    }
    /******************** Calls method onClicks on the Views ********************/
    private void onClicks() {
        findViewById(R.id.back).setOnClickListener(new ImageShowBackListener(this));
        findViewById(R.id.share).setOnClickListener(new ImageShowShareListener(this));
        findViewById(R.id.deleteImage).setOnClickListener(new ImageShowDeleteListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the code used by requestStoragePermissions() is handled. An empty result array, from
        // an interrupted request, does nothing.
        if (requestCode == requestPermissionCode)
        {
            if (grantResults.length> 0)
            {
                // Indexes 0 and 1 follow the write-then-read order in requestStoragePermissions().
                // A denial of either one opens the settings dialog.
                boolean permissionToStore = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean permissionToRead = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (permissionToStore && permissionToRead)
                {

                }
                else
                {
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
        AlertDialog.Builder builder = new AlertDialog.Builder(ImageShow.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Camera & Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        // The settings button's listener can reach the private openSettings through
        // openSettingsOf.
        builder.setPositiveButton("GOTO SETTINGS", new ImageShowSettingsListener(this));
        builder.setNegativeButton("Cancel", new ImageShowCancelListener(this));
        builder.show();
    }
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI with this app's package name opens this app's own details page in
        // system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
    /* Checks whether both storage permissions are granted */
    public boolean hasStoragePermissions() {
        // Both checks use the application context, and both must equal PERMISSION_GRANTED; a
        // single missing permission makes the result false.
        int writeState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return writeState == PackageManager.PERMISSION_GRANTED && readState == PackageManager.PERMISSION_GRANTED;
    }
    public void shareImage(Bitmap image)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        // The gallery Uri is needed for EXTRA_STREAM, so saving happens first; if it fails, a
        // toast shows and the chooser is skipped.
        Uri stream = saveBitmapToGallery(this,image);
        if (stream == null) {
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        sendIntent.putExtra(Intent.EXTRA_STREAM, stream);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)
                + "\n https://play.google.com/store/apps/details?id="
                + this.getApplication().getPackageName());
        try {

            // If no app can handle the send, the exception is only logged and the user stays on
            // this screen.
            startActivity(Intent.createChooser(sendIntent, "My Profile ..."));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    public void captureImage() {
        // Enabling and building the cache renders the view into a bitmap; the true argument asks
        // for an auto-scaled cache.
        photoView.setDrawingCacheEnabled(true);
        photoView.buildDrawingCache(true);

        // The cache bitmap is copied before the cache is turned off, because disabling it frees
        // that bitmap while the field must outlive it.
        bitmap = Bitmap.createBitmap(photoView.getDrawingCache());
        photoView.setDrawingCacheEnabled(false);
    }
    /**
     * Every call adds a new gallery entry titled "Title". The returned Uri points at that entry,
     * or is null when the gallery keeps none.
     */
    public Uri saveBitmapToGallery(Context context, Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // insertImage stores the bitmap in the media store and returns the new entry's content URI
        // as a string, or null if the insert fails.
        String path = MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                image,
                "Title", null);

        return path == null ? null : Uri.parse(path);
    }


    //  Deleting Image
    private void deleteImage(String url) {
        // url is treated as a file path; delete() returns false when the file is missing or cannot
        // be removed, and the toast reports which case occurred.
        File file = new File(url);
        Toast.makeText(this.getApplicationContext(),file.delete() ? "Deleted" : "Not deleted",Toast.LENGTH_LONG).show();
        // Album is brought back whether or not the delete succeeded, so the user always leaves
        // this screen.
        Intent t = new Intent(getApplicationContext(), Album.class);
        Helpers.startWithFlags(t, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, this);
    }

    /******************** Class Ends ********************/
}
