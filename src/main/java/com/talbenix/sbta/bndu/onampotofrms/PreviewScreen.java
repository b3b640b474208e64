/*
 * Shows preview pictures and steps through them with horizontal swipes caught in onTouchEvent,
 * keeping currentIndex in step with both the ImageSwitcher and the ImageView background; back
 * returns to Buttonspage.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.BaseActivity;
import unnamed.Helpers;

public class PreviewScreen extends BaseActivity {
    public int[] previewImages={R.drawable.preview1};
    public ImageSwitcher imageSwitcher;
    public ImageView imageView;
    /**
     * Computed once from the array above when the object is built; with one preview image it is 0,
     * so every swipe, left or right, ends in the No more Images toast.
     */
    public int lastIndex=previewImages.length-1;
    public int currentIndex=0;
    public float touchStartX;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo__previews);
       imageView=findViewById(R.id.img);
       imageSwitcher=findViewById(R.id.poswi);
        imageView.setBackgroundResource(previewImages[currentIndex]);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction();
        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                // finger touches the screen
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // finger leaves the screen
                float touchEndX = event.getX();
                // Only the sign of the horizontal move counts; equal start and end X, such as a
                // press and release both at x=100, takes the previous-image branch.
                if (touchStartX > touchEndX) {
                    // swipe to the left: next image
                    if (currentIndex < lastIndex) {
                        // The switcher and the index move together so the shown view and
                        // previewImages stay aligned.
                        imageSwitcher.showNext();
                        currentIndex++;
                        imageView.setBackgroundResource(previewImages[currentIndex]);
                    } else {
                        Toast.makeText(
                                getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // swipe to the right: previous image
                    if (currentIndex > 0) {
                        imageSwitcher.showPrevious();
                        currentIndex--;
                        imageView.setBackgroundResource(previewImages[currentIndex]);
                    } else {
                        Toast.makeText(
                                getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Buttonspage starts with CLEAR_TOP and SINGLE_TOP, so an existing instance comes forward
        // and the screens above it are removed.
        Intent tostart = new Intent(getApplicationContext(), Buttonspage.class);
        Helpers.startWithFlags(tostart, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, this);

    }
}
