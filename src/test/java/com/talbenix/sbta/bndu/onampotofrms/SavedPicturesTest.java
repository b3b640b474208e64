/*
 * Checks the screens that handle saved pictures, with native graphics so bitmaps keep real pixels.
 * Files are written PNG-encoded under .jpg names into EditPage.saveFolderName on mounted external
 * storage. The screens take their input from statics: FinalOutput reads EditPage.finalBitmap and
 * ImageShow reads Album.imagePaths. Each test therefore sets these before it builds the activity.
 * assertSharesAsImageThenFails is shared by both sharing screens: one good share, then one failed
 * share.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import static com.talbenix.sbta.bndu.onampotofrms.NavigationTest.STORE;
import static com.talbenix.sbta.bndu.onampotofrms.NavigationTest.grantStorage;
import static com.talbenix.sbta.bndu.onampotofrms.NavigationTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * What is done with a saved picture: FinalOutput right after saving, then Album and ImageShow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest {
    /**
     * The folder the screens read saved pictures from. It is worked out after storage is mounted,
     * in each test.
     */
    File folder;

    @Before
    public void mountStorage() {
        // Album checks this state, so it is set to mounted before each test;
        // anEmptyAlbumOrMissingStorageSaysSo later switches it off.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), EditPage.saveFolderName);
    }

    static Bitmap picture(int color) {
        // A 40x30 picture of one colour, so any pixel of it, even after scaling, must keep that
        // exact colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Shares once as an image, then, with a media store that keeps no new entry (as when storage is refused), fails. */
    static void assertSharesAsImageThenFails(Activity screen) {
        screen.findViewById(R.id.share).performClick();
        // The first share must queue a chooser that wraps an ACTION_SEND with an image stream and
        // text ending in the store link.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        EditingTest.installMediaStore();
        screen.findViewById(R.id.share).performClick();
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        // The failure only shows a toast: nothing more was queued after the first chooser was
        // taken.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void finalOutputShowsTheSavedPictureAndItsButtonsWork() throws Exception {
        // Set before the activity is built, because FinalOutput reads it during setup.
        EditPage.finalBitmap = picture(Color.MAGENTA);
        FinalOutput output = Robolectric.buildActivity(FinalOutput.class).setup().get();
        assertEquals(EditPage.finalBitmap, ((BitmapDrawable) output.outputView.getDrawable()).getBitmap());

        output.findViewById(R.id.like).performClick();
        assertEquals(STORE, shadowOf(output).getNextStartedActivity().getDataString());

        output.findViewById(R.id.wallpaper).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(output)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper is scaled to the display width, but a one-colour picture is magenta at any
        // pixel, so (5,5) still checks the content.
        assertEquals(output.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertEquals(Color.MAGENTA, wallpaper.getPixel(5, 5));

        assertSharesAsImageThenFails(output);

        output.findViewById(R.id.back).performClick();
        assertEquals(Buttonspage.class.getName(), nextScreen(output));
        assertTrue(output.isFinishing());
    }

    @Test
    public void albumShowsTheSavedPicturesInTwoColumnsAndOpensTheTappedOne() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"pic1.jpg", "pic2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                picture(Color.CYAN).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Album album = Robolectric.buildActivity(Album.class).setup().get();
        // Runs the posted loading and layout, so adapter positions have view holders.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((GridLayoutManager) album.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, album.adapter.getItemCount());
        assertEquals(View.GONE, album.emptyView.getVisibility());
        album.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent show = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageShow.class.getName(), show.getComponent().getClassName());
        // The tapped adapter position is passed on unchanged as "ImagePOS".
        assertEquals(1, show.getIntExtra("ImagePOS", -1));

        album.backButton.performClick();
        assertEquals(Buttonspage.class.getName(), nextScreen(album));
    }

    @Test
    public void anEmptyAlbumOrMissingStorageSaysSo() {
        Album album = Robolectric.buildActivity(Album.class).setup().get();
        // No file was written in this test, so the folder yields no picture.
        assertEquals("Folder Empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, album.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, album.recyclerView.getVisibility());
        assertEquals(0, album.adapter.getItemCount());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Album unmounted = Robolectric.buildActivity(Album.class).setup().get();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        // Without mounted storage the list stays empty, and the toast names the missing card.
        assertEquals(0, unmounted.adapter.getItemCount());
    }

    @Test
    public void imageShowSharesDeletesAndGoesBack() throws Exception {
        folder.mkdirs();
        File saved = new File(folder, "pic1.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            picture(Color.YELLOW).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.imagePaths = new String[]{saved.getPath()};
        ImageShow show = Robolectric.buildActivity(ImageShow.class, new Intent().putExtra("ImagePOS", 0)).setup().get();
        assertEquals(Color.YELLOW, ((BitmapDrawable) show.photoView.getDrawable()).getBitmap().getPixel(1, 1));

        show.findViewById(R.id.share).performClick();
        // Storage is not yet granted, so the first share only asks, with request code 0.
        assertEquals(0, shadowOf(show).getLastRequestedPermission().requestCode);
        grantStorage();
        ShadowLooper.idleMainLooper();
        // Removes the queued permission-request intent, so the helper's first read gets the
        // chooser.
        shadowOf(show).clearNextStartedActivities();
        assertSharesAsImageThenFails(show);

        show.findViewById(R.id.back).performClick();
        assertEquals(Album.class.getName(), nextScreen(show));

        // A fresh instance, because the first one has already navigated to Album.
        ImageShow other = Robolectric.buildActivity(ImageShow.class, new Intent().putExtra("ImagePOS", 0)).setup().get();
        other.findViewById(R.id.deleteImage).performClick();
        // Deleting removes the file from disk, then the screen returns to Album and finishes.
        assertFalse(saved.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Album.class.getName(), nextScreen(other));
        assertTrue(other.isFinishing());
    }
}
