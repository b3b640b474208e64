/*
 * Builds a picture from a frame drawable, a user photo and a text image placed inside
 * outputLayout, then saves that layout as a PNG in the shared save folder. On open it shows the
 * camera or gallery picker and sets the frame from the position SelectFrame saved. A photo from
 * either source is scaled to a width of 512 into scaledBitmap and handed to
 * Frame_Cropping_Activity. onActivityResult reads the cropped photo and the text bitmap from
 * static fields on Frame_Cropping_Activity and AdTextActivity. Saving copies outputLayout into
 * finalBitmap, writes it to the folder, and opens FinalOutput. Capture, gallery pick and save each
 * require camera, write and read permission.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.AdsInitializer;
import unnamed.BaseActivity;
import unnamed.DragTouchListener;
import unnamed.FullPageAd;
import unnamed.Helpers;

public class EditPage extends BaseActivity {
    /**
     * The snapshot from the latest save, held statically so it outlives this instance.
     */
    public static Bitmap finalBitmap;
    public RelativeLayout outputLayout;
    public ImageView selectedImage, camGalImage, addTextView;
    public LinearLayout framesLayout;
    public int[] frameImages;
    /**
     * Empty until takePhotoFromCamera sets it; onActivityResult for request 1 looks for the file
     * at this path.
     */
    public String cameraImagePath = "";
    public int selectedFramePosition;
    /**
     * A copy 512 pixels wide of the chosen photo, set before Frame_Cropping_Activity is started.
     */
    public static Bitmap scaledBitmap;

    /**
     * Static and shared with Album, which lists the same folder.
     */
    public static String saveFolderName = "Onam_Photo_Frame";
    public File pictureDir, imageFile;
    public Uri imageUri;
    public String imageName;

    public Dialog dialogForAddImage;
    public int pendingPosition;

    public static Bitmap originalBitmap;
    /**
     * Request codes used in this class are 1 for the camera, 2 for cropping, 5 for text, this
     * value 7 for the gallery, and 101 for settings.
     */
    public int GALLERY = 7;
    public FullPageAd interstitialAd;


    public EditPage() {
        // The frame position from SelectFrame is an index into this array. Indices 0 to 9 map to
        // pf_1 to pf_10, so any other value fails in onCreate.
        frameImages = new int[]{
                R.drawable.pf_1, R.drawable.pf_2,
                R.drawable.pf_3, R.drawable.pf_4,
                R.drawable.pf_5, R.drawable.pf_6,
                R.drawable.pf_7, R.drawable.pf_8,
                R.drawable.pf_9, R.drawable.pf_10
        };
    }

    private void initialization() {


        selectedImage = findViewById(R.id.selectedImage);
        camGalImage = findViewById(R.id.camGalImage);
        addTextView = findViewById(R.id.addTextview);
        closeButton = findViewById(R.id.close);
        camGalImage.setOnTouchListener(new DragTouchListener());
        addTextView.setOnTouchListener(new DragTouchListener());
        framesLayout = findViewById(R.id.frames);

        // saveFinalImage snapshots this layout, so whatever is drawn inside it ends up in the
        // saved file.
        outputLayout = findViewById(R.id.outputImaghe);


    }

    /**
     * A new dialog is built on every call, including from onCreate, so the picker appears as soon
     * as the screen opens. Going on to the camera or the gallery closes it.
     */
    private void openCameraGalleryPicker() {

        dialogForAddImage = new Dialog(this);
        // Remove the title bar from the dialog
        dialogForAddImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogForAddImage.setContentView(R.layout.addimage);


        dialogForAddImage.findViewById(R.id.camera).setOnClickListener((View v) -> {
            // The dialog closes only when permissions are already granted. Otherwise it stays
            // open, so the user can tap again after granting.
            if(hasCameraAndStoragePermissions()){
                dialogForAddImage.dismiss();
                takePhotoFromCamera();
            } else {
                requestCameraAndStoragePermissions();
            }
        });
        dialogForAddImage.findViewById(R.id.gallery).setOnClickListener((View v) -> {


            if(hasCameraAndStoragePermissions()){
                dialogForAddImage.dismiss();
                pickFromGallery();
            } else {
                requestCameraAndStoragePermissions();
            }
        });


        dialogForAddImage.show();
    }


    // Click Listeners

    public ImageView closeButton;

    public void setClickListeners() {
        closeButton.setOnClickListener((View v) -> {

            framesLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        });

        findViewById(R.id.camgal).setOnClickListener((View v) -> {

            closeButton.setVisibility(View.GONE);
            openCameraGalleryPicker();
        });
        findViewById(R.id.addtext).setOnClickListener((View v) -> {
            // onActivityResult sets the text image when resultCode is 5, not when this request
            // code returns, so AdTextActivity has to finish with result code 5.
            startActivityForResult(new Intent(getApplicationContext(), AdTextActivity.class), 5);
        });

        findViewById(R.id.frameButton).setOnClickListener((View v) -> {

            framesLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);

        });
        findViewById(R.id.save).setOnClickListener((View v) -> {
            closeButton.setVisibility(View.GONE);
            if (hasCameraAndStoragePermissions()){
                saveFinalImage();
            } else {
                requestCameraAndStoragePermissions();
            }
        });
        findViewById(R.id.textremove).setOnClickListener((View v) -> {
            // Resource id 0 clears the text image from its view.
            addTextView.setImageResource(0);
        });

    }

    private void saveFinalImage() {
        // The drawing cache must be built and copied before the next line disables it.
        outputLayout.setDrawingCacheEnabled(true);
        outputLayout.buildDrawingCache(true);
        finalBitmap = Bitmap.createBitmap(outputLayout.getDrawingCache());
        outputLayout.setDrawingCacheEnabled(false);

        // saveToExternalStorage handles its own errors, so FinalOutput opens even when writing
        // failed.
        saveToExternalStorage(finalBitmap);
        startActivity(new Intent(getApplicationContext(), FinalOutput.class));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from any launched screen returns here, so a cancelled crop or text edit leaves
        // the views unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == GALLERY && data != null) {
            Uri contentURI = data.getData();
            try {

                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);

                int originalHeight = originalBitmap.getHeight();
                int originalWidth = originalBitmap.getWidth();

                int newWidth = 512;

                // The cast to double keeps the ratio from truncating to 0. For example, 1024x768
                // gives 768 * (512 / 1024.0) = 384, so 512x384 keeps the aspect ratio.
                int newHeight = (int) (originalHeight * (newWidth / (double) originalWidth));

                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);

                startActivityForResult(new Intent(getApplicationContext(), Frame_Cropping_Activity.class), 2);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(EditPage.this, "Failed!", Toast.LENGTH_SHORT).show();
            }


        }
        // The camera writes to cameraImagePath, which takePhotoFromCamera sets. If the file is
        // missing, nothing was captured and cropping is skipped.
        if (requestCode == 1) {
            File imgFile = new File(cameraImagePath);
            if (imgFile.exists()) {
                originalBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                int originalHeight = originalBitmap.getHeight();
                int originalWidth = originalBitmap.getWidth();

                int newWidth = 512;
                int newHeight = (int) (originalHeight * (newWidth / (double) originalWidth));

                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
                startActivityForResult(new Intent(getApplicationContext(), Frame_Cropping_Activity.class), 2);
            }
        }
        // These checks use resultCode, and each if is independent, so every result that is not a
        // cancel passes through all of them.
        if (resultCode == 5) {
            addTextView.setImageBitmap(AdTextActivity.textBitmap);
        }
        if (resultCode == 2) {
            camGalImage.setImageBitmap(Frame_Cropping_Activity.croppedBitmap);
        }

    }

    private void takePhotoFromCamera() {

        // Every capture uses the same file name in the public Pictures folder, so each new photo
        // replaces the previous one.
        imageName = "Image.jpg";
        pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        cameraImagePath = pictureDir.getAbsolutePath() + "/" + imageName;
        imageFile = new File(cameraImagePath);
        imageUri = Uri.fromFile(imageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    public void pickFromGallery() {
        //Create an Intent with action as ACTION_PICK
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //We pass our values and start the intent.
        startActivityForResult(intent, GALLERY);
    }

    public void saveToExternalStorage(Bitmap bitmap) {
        // The timestamp goes down to the second. Two saves within the same second produce the same
        // name, and the earlier file is deleted before the new one is written.
        String time = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());

        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + saveFolderName + "/";
        try {
            File fileFolderPath = new File(dirPath);
            if (!fileFolderPath.exists()) {
                fileFolderPath.mkdirs();
            }
            File fileName = new File(dirPath, "pic" + time + ".png");
            if (fileName.exists()) {
                fileName.delete();
            }
            fileName.createNewFile();
            try (FileOutputStream out = new FileOutputStream(fileName)) {
                // PNG is lossless, so the quality value of 100 has no effect. The stream is closed
                // by try-with-resources.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }


        } catch (Exception e) {

            // A failed save is logged and reported to the user.
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            Log.e("saveToExternalStorage()", e.getMessage());
        }
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Matches the request code that onRequestPermissionsResult checks.
     */
    private static final int REQUEST_PERMISSIONS = 0;


    private void requestCameraAndStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0) {
                // Indices follow the order in requestCameraAndStoragePermissions: camera, write,
                // read.
                boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeExternalPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean readPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                // Any single denial opens the settings dialog; a grant does not resume the action
                // that asked for it.
                if (!cameraPermission || !writeExternalPermission || !readPermission) {
                    showSettingsDialog();
                }
            }
        }
    }
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Camera & Storage permission to fetch pictures of You. "
                + "\n\nYou can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * Unlike Buttonspage, this check also requires camera permission, and it guards the gallery
     * pick and the save as well as capture.
     */
    public boolean hasCameraAndStoragePermissions() {
        int camera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int writeStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return camera == PackageManager.PERMISSION_GRANTED && writeStorage == PackageManager.PERMISSION_GRANTED && readStorage == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this editor, then SelectFrame is started with the
        // clear-top and single-top flags.
        super.onBackPressed();


        Helpers.startWithFlags(new Intent(getApplicationContext(), SelectFrame.class),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, EditPage.this);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_page);

        AdsInitializer.initialize(this, getResources().getString(R.string.idd));
        loadInterstitialAd();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        initialization();
        // The picker is shown on every creation, before the frame is set or the buttons are wired.
        openCameraGalleryPicker();
        // The key must match the one SelectFrame saves under. The value indexes frameImages.
        int framePosition = new SelectFrame().loadPosition(this, "positionPF");
        selectedFramePosition = framePosition;
        selectedImage.setImageResource(frameImages[framePosition]);


        setClickListeners();


    }


    /**
     * Ids background1 to background10 select the same drawables as frameImages[0] to
     * frameImages[9]. selectedFramePosition is not changed here, and an unmatched id leaves the
     * frame as it is.
     */
    public void setBackgroundImage(View view) {


        switch (view.getId()) {
            case R.id.background1:
                selectedImage.setImageResource(R.drawable.pf_1);
                break;
            case R.id.background2:
                selectedImage.setImageResource(R.drawable.pf_2);
                break;
            case R.id.background3:
                selectedImage.setImageResource(R.drawable.pf_3);
                break;
            case R.id.background4:
                selectedImage.setImageResource(R.drawable.pf_4);
                break;
            case R.id.background5:
                selectedImage.setImageResource(R.drawable.pf_5);
                break;
            case R.id.background6:
                selectedImage.setImageResource(R.drawable.pf_6);
                break;
            case R.id.background7:
                selectedImage.setImageResource(R.drawable.pf_7);
                break;
            case R.id.background8:
                selectedImage.setImageResource(R.drawable.pf_8);
                break;
            case R.id.background9:
                selectedImage.setImageResource(R.drawable.pf_9);
                break;
            case R.id.background10:
                selectedImage.setImageResource(R.drawable.pf_10);
                break;
            default:
                break;
        }
    }

    /**
     * Each call replaces interstitialAd with a new FullPageAd for the adMobFull2 unit id, with an
     * empty listener.
     */
    public void loadInterstitialAd() {
        AdRequestData adRequest = new AdRequestData.Builder().build();
        interstitialAd = new FullPageAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull2));
        interstitialAd.loadAd( adRequest);
        interstitialAd.setAdListener(new AdEventListener() {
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
}
