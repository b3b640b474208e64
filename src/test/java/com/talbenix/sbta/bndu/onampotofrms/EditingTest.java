/*
 * Robolectric runs the editing screens in-process with native graphics, so bitmaps are really
 * drawn and their pixels can be read back. Each test builds an activity, clicks its views, takes
 * the intent it started from its shadow, builds the next activity from that intent and returns the
 * child's result code with receiveResult. Pictures travel between screens only through the static
 * bitmaps EditPage.scaledBitmap, Frame_Cropping_Activity.croppedBitmap and
 * AdTextActivity.textBitmap. MediaScanner, registered by installMediaStore, answers the media
 * store for the camera path and records the file the photo must be written to.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbenix.sbta.bndu.onampotofrms.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Choosing a frame, then building a picture on EditPage: photo, crop, text and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingTest {

    /**
     * Runs before every test, so code that checks storage state or these permissions finds them
     * available and no permission request interrupts a click.
     */
    @Before
    public void grantEverything() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void selectFrameSavesTheTappedFrameAndEditPageShowsIt() {
        SelectFrame select = Robolectric.buildActivity(SelectFrame.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Ten frames; position 3 is the fourth, so it maps to pf_4.
        assertEquals(10, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        select.findViewById(R.id.next).performClick();
        // This intent carries the chosen position, which the EditPage built from it reads as
        // selectedFramePosition.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(EditPage.class.getName(), next.getComponent().getClassName());

        EditPage edit = Robolectric.buildActivity(EditPage.class, next).setup().get();
        assertEquals(3, edit.selectedFramePosition);
        assertEquals(R.drawable.pf_4, shadowOf(edit.selectedImage.getDrawable()).getCreatedFromResId());
        // SelectFrame shows the chosen frame as the background of frameImage, not as its drawable.
        assertNull(select.frameImage.getDrawable());
        assertEquals(R.drawable.pf_4, shadowOf(select.frameImage.getBackground()).getCreatedFromResId());

        // SelectFrame's back opens Buttonspage.
        select.findViewById(R.id.back).performClick();
        assertEquals(Buttonspage.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's media store, as far as a camera intent with a file Uri needs it: it scans the file into an entry. */
    public static final class MediaScanner extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; takePhoto reads it to know
         * where to write.
         */
        static String scannedPath;

        /**
         * Whatever the method, the argument is kept as the file path and a fixed media Uri is
         * returned under EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            scannedPath = arg;
            Bundle entry = new Bundle();
            entry.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return entry;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The other operations do nothing and return empty values.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Writes a 1024 x 768 photo, red in its top-left quarter and blue elsewhere, where the camera was asked to. */
    private static void takePhoto(Intent capture) throws Exception {
        Bitmap photo = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        // Clipping to 512 x 384 limits the red to the top-left quarter; once the photo is halved,
        // that quarter is 256 x 192 at the origin.
        canvas.clipRect(0, 0, 512, 384);
        canvas.drawColor(Color.RED);
        // The camera intent must carry a content Uri as its output.
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        try (FileOutputStream out = new FileOutputStream(MediaScanner.scannedPath)) {
            // PNG is lossless, so the red and blue stay exact for the later pixel checks.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity startFor(Activity from, Class<? extends Activity> expected) {
        // Pops the last startActivityForResult intent of from, checks its target, then builds the
        // target from that same intent so its extras arrive.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static void finishInto(EditPage edit, Activity child) {
        // The child must have called finish; its own intent is given back as the request so the
        // shadow finds the matching request code, and no data intent is sent because the pictures
        // travel in statics.
        assertTrue(child.isFinishing());
        shadowOf(edit).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
    }

    static void installMediaStore() {
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // Registered under MediaStore.AUTHORITY, so calls to the media store reach MediaScanner.
        Robolectric.buildContentProvider(MediaScanner.class).create(media);
    }

    @Test
    public void aPhotoCroppedAndATextInAPickedColourAreSavedUnderTheFrame() throws Exception {
        installMediaStore();
        EditPage edit = Robolectric.buildActivity(EditPage.class).setup().get();
        // EditPage opens a camera-or-gallery dialog on start.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        takePhoto(capture);
        // EditPage reads the file and halves the 1024 x 768 photo to 512 x 384.
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(512, EditPage.scaledBitmap.getWidth());
        assertEquals(384, EditPage.scaledBitmap.getHeight());

        // After the photo arrives, EditPage goes straight on to cropping.
        Frame_Cropping_Activity crop = (Frame_Cropping_Activity) startFor(edit, Frame_Cropping_Activity.class);
        crop.findViewById(R.id.done).performClick();
        finishInto(edit, crop);
        Bitmap photo = ((BitmapDrawable) edit.camGalImage.getDrawable()).getBitmap();
        // The same bitmap object, square, and red at (0, 0), so the crop starts at the photo's
        // top-left.
        assertEquals(Frame_Cropping_Activity.croppedBitmap, photo);
        assertEquals(photo.getWidth(), photo.getHeight());
        assertEquals(Color.RED, photo.getPixel(0, 0));

        edit.findViewById(R.id.addtext).performClick();
        AdTextActivity text = (AdTextActivity) startFor(edit, AdTextActivity.class);
        text.textInput.setText("Onam");
        text.findViewById(R.id.textColor).performClick();
        // Lets pending main-thread work run, so the dialog is showing before it is looked up.
        ShadowLooper.idleMainLooper();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // a third of the way along the hue band is green
        picker.myColorPickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                picker.myColorPickerView.getWidth() / 3f, 1, 0));
        // The positive button passes the picked green to the dialog's callback, which stores it in
        // textColor.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.GREEN, text.textColor);
        // Done draws the text into textBitmap and returns result code 5.
        text.findViewById(R.id.done).performClick();
        finishInto(edit, text);
        // EditPage shows the very bitmap that the text screen left.
        assertEquals(AdTextActivity.textBitmap, ((BitmapDrawable) edit.addTextView.getDrawable()).getBitmap());

        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.save).performClick();
        // Save writes exactly one file into saveFolderName on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), EditPage.saveFolderName).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap frame = BitmapFactory.decodeResource(edit.getResources(), R.drawable.pf_1);
        // EditPage was built without a frame position and uses pf_1; the frame's corner colour
        // appears at (2, 2) of the saved picture.
        assertEquals(frame.getPixel(0, 0), picture.getPixel(2, 2));
        int greens = 0, blues = 0;
        // At least one exact green pixel from the text and one exact blue pixel from the photo
        // must survive in the saved picture.
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                greens += picture.getPixel(x, y) == Color.GREEN ? 1 : 0;
                blues += picture.getPixel(x, y) == Color.BLUE ? 1 : 0;
            }
        }
        assertTrue(greens > 0);
        assertTrue(blues > 0);
        // Saving moves on to FinalOutput.
        assertEquals(FinalOutput.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGalleryPhotoIsScaledTo512WideAndGoesToTheCropScreen() {
        EditPage edit = Robolectric.buildActivity(EditPage.class).setup().get();
        // Choosing the gallery closes the dialog and asks for an ACTION_PICK result.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked Uri is registered with an empty stream, so the content resolver can open it.
        shadowOf(edit.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[0]));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The gallery photo is also scaled to 512 wide and sent on to the crop screen.
        assertEquals(512, EditPage.scaledBitmap.getWidth());
        startFor(edit, Frame_Cropping_Activity.class);
    }

    @Test
    public void theCropWindowStaysInsideThePhotoAndBackKeepsThePhoto() {
        EditPage edit = Robolectric.buildActivity(EditPage.class).setup().get();
        // A blue 512 x 384 photo marked red only at its bottom-right pixel.
        EditPage.scaledBitmap = Bitmap.createBitmap(512, 384, Bitmap.Config.ARGB_8888);
        EditPage.scaledBitmap.eraseColor(Color.BLUE);
        EditPage.scaledBitmap.setPixel(511, 383, Color.RED);
        // Started by hand with request code 2, so the crop screen runs on the prepared photo.
        edit.startActivityForResult(new Intent(edit, Frame_Cropping_Activity.class), 2);
        Frame_Cropping_Activity crop = (Frame_Cropping_Activity) startFor(edit, Frame_Cropping_Activity.class);
        crop.cropWindow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A drag of 2000 and 3000 px, far past the photo; getX of 2000 shows the listener itself
        // does not keep the window in bounds.
        crop.cropWindow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2005, 3005, 0));
        assertEquals(2000f, crop.cropWindow.getX(), 0f);
        crop.findViewById(R.id.done).performClick();
        Bitmap cropped = Frame_Cropping_Activity.croppedBitmap;
        // cropUnderWindow clamps the crop back inside, so it ends at the photo's bottom-right and
        // its last pixel is the red one.
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() - 1, cropped.getHeight() - 1));

        edit.startActivityForResult(new Intent(edit, Frame_Cropping_Activity.class), 2);
        Frame_Cropping_Activity back = (Frame_Cropping_Activity) startFor(edit, Frame_Cropping_Activity.class);
        // The first crop was never delivered, and back sets no result, so the cancelled result
        // leaves camGalImage empty.
        back.onBackPressed();
        finishInto(edit, back);
        assertNull(edit.camGalImage.getDrawable());
    }

    @Test
    public void editPageChangesTheFrameRemovesTheTextAndDragsThePhoto() {
        EditPage edit = Robolectric.buildActivity(EditPage.class).setup().get();
        // The frame button shows the frame list; background5 selects pf_5 and close hides the list
        // again.
        edit.findViewById(R.id.frameButton).performClick();
        assertEquals(View.VISIBLE, edit.framesLayout.getVisibility());
        edit.findViewById(R.id.background5).performClick();
        assertEquals(R.drawable.pf_5, shadowOf(edit.selectedImage.getDrawable()).getCreatedFromResId());
        edit.closeButton.performClick();
        assertEquals(View.GONE, edit.framesLayout.getVisibility());

        edit.addTextView.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // textremove clears the text image.
        edit.findViewById(R.id.textremove).performClick();
        assertNull(edit.addTextView.getDrawable());

        float x = edit.camGalImage.getX();
        // Moving the finger 50 px in x moves the photo by the same 50 px.
        edit.camGalImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        edit.camGalImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
        assertEquals(x + 50, edit.camGalImage.getX(), 0f);

        // Back from EditPage returns to SelectFrame.
        edit.onBackPressed();
        assertEquals(SelectFrame.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyTextIsRefusedAndCancelKeepsTheColour() {
        AdTextActivity text = Robolectric.buildActivity(AdTextActivity.class).setup().get();
        // An empty text shows a toast and the screen stays open.
        text.findViewById(R.id.done).performClick();
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        text.findViewById(R.id.textColor).performClick();
        ShadowLooper.idleMainLooper();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The dialog opens on the current colour, black.
        assertEquals(Color.BLACK, picker.myColorPickerView.getColor());
        picker.myColorPickerView.setColor(Color.RED);
        // Negative closes the dialog without reporting red, so textColor stays black.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        assertEquals(Color.BLACK, text.textColor);
    }
}
