/*
 * Shows a full-screen splash image for about 4.25 seconds with back disabled, then saves the
 * "startOnce" flag, opens Exitpage and finishes the splash.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.AdsInitializer;
import unnamed.AppHelper;

public class Splash extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdsInitializer.initialize(this,getResources().getString(R.string.idd));

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.splash);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Replaces the activity_splash layout set above with a single image stretched to fill the
        // screen, since FIT_XY ignores aspect ratio.
        setContentView(iv);

        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                }
            }
        }));

        new Splash.LoadTask().execute(new String[0]);
    }

    /**
     * Left empty so back cannot leave the splash before LoadTask finishes.
     */
    @Override
    public void onBackPressed() {

    }

    private class LoadTask extends AsyncTask<String, Void, String> {
        public LoadTask() {
        }

        @Override
        public String doInBackground(String... param) {
            // Five sleeps of 850 ms total 4250 ms; an interrupt only cuts the current sleep short,
            // and the loop still goes on to the remaining passes.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(850);
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {

            //after the splash screen done
                new AppHelper().saveBoolean(Splash.this, "startOnce", true);
                Intent intent = new Intent( Splash.this, Exitpage.class);
                Splash.this.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();

        }
    }
}
