/*
 * The crop screen reads the static EditPage.scaledBitmap, which must be set before it starts, and
 * lets DragTouchListener move the window freely over it. On done, cropUnderWindow turns the
 * window's on-screen rectangle into bitmap pixels and leaves the square result in the static
 * croppedBitmap for EditPage to take on result code 2. Back sets no result code, so the caller
 * gets a cancelled result and keeps its photo.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import unnamed.BaseActivity;
import unnamed.DragTouchListener;

/**
 * Shows EditPage.scaledBitmap under a square window that the user drags. Done crops what lies
 * under the window and finishes with result code 2; back finishes with no result.
 */
public class Frame_Cropping_Activity extends BaseActivity {
    /**
     * Read by the caller after the result; holds the last crop until the next done.
     */
    public static Bitmap croppedBitmap;
    public ImageView cropImage;
    public View cropWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_cropping);
        cropImage = findViewById(R.id.cropImage);
        cropImage.setImageBitmap(EditPage.scaledBitmap);
        cropWindow = findViewById(R.id.cropWindow);
        cropWindow.setOnTouchListener(new DragTouchListener());
        findViewById(R.id.done).setOnClickListener((View v) -> {
            croppedBitmap = cropUnderWindow(EditPage.scaledBitmap);
            setResult(2);
            finish();
        });
    }

    /**
     * Maps the window through the inverse of the image matrix into the bitmap, and keeps the
     * square crop inside the bitmap.
     */
    public Bitmap cropUnderWindow(Bitmap source) {
        // The window's offset from the image view; the subtraction gives view-local coordinates
        // only when both views share a parent.
        float left = cropWindow.getX() - cropImage.getX(), top = cropWindow.getY() - cropImage.getY();
        RectF window = new RectF(left, top, left + cropWindow.getWidth(), top + cropWindow.getHeight());
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap pixels to view pixels, so its inverse takes view pixels
        // back to bitmap pixels.
        cropImage.getImageMatrix().invert(inverse);
        inverse.mapRect(window);

        // The side is the window's shorter side in bitmap pixels, capped by the bitmap's shorter
        // side, so a square always fits.
        int size = Math.min(Math.round(Math.min(window.width(), window.height())),
                Math.min(source.getWidth(), source.getHeight()));
        // Clamping moves the crop, it never shrinks it: in a 512 x 384 bitmap a 300 px window
        // mapped to (400, 200) gives x = min(400, 212) = 212 and y = min(200, 84) = 84; a window
        // past the left or top edge gives 0.
        int x = Math.max(0, Math.min(Math.round(window.left), source.getWidth() - size));
        int y = Math.max(0, Math.min(Math.round(window.top), source.getHeight() - size));
        return Bitmap.createBitmap(source, x, y, size, size);
    }
}
