/*
 * Exit screen that starts with mainLayout hidden. When ConnectionChecker reports a connection, it
 * puts the shared AppHelper.nativeAdView into recyclerViewLayout; otherwise it reveals mainLayout
 * at once. In both cases mainLayout becomes visible after two seconds. On the first run, which the
 * "startOnce" preference tracks, it also starts Startpage. Home returns to Buttonspage, and exit
 * calls finishAffinity.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import unnamed.AppHelper;
import unnamed.ConnectionChecker;

public class Exitpage extends Activity {
    public LinearLayout mainLayout,recyclerViewLayout;


    @Override
    public void onBackPressed() {
        // super is never called, so back does not close this screen; it only reveals mainLayout if
        // it is still hidden, sliding it from 150 to 1 in translationY over 500 ms.
        if (mainLayout.getVisibility() != View.VISIBLE) {
            ObjectAnimator y = ObjectAnimator.ofFloat(mainLayout,  "translationY", 150, 1);
            y.setDuration(500);
            y.setInterpolator(new LinearInterpolator());
            y.start();
            mainLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitpage);
        SharedPreferences prefs = this.getSharedPreferences("MyPref", MODE_PRIVATE);
        // A missing key defaults to true, so the very first launch counts as the first run;
        // AppHelper.saveBoolean is then given the same key with false.
        boolean startOnce = prefs.getBoolean("startOnce", true);

        if (startOnce) {
            startActivity(new Intent(getApplicationContext(), Startpage.class));
            new AppHelper().saveBoolean(Exitpage.this, "startOnce", false);
        }


        mainLayout = findViewById(R.id.main_activity_layout);
        recyclerViewLayout = findViewById(R.id.recyclerView_layout);

         mainLayout.setVisibility(View.GONE);


        if (ConnectionChecker.getInstance(this).isConnected()) {

            try {
                if (AppHelper.nativeAdView != null) {
                    // One static view is shared by every instance, and a view that already has a
                    // parent cannot be added again. onDestroy removes it for that reason, and the
                    // catch swallows a failed add.
                    recyclerViewLayout.addView(AppHelper.nativeAdView);
                }
            }catch (Exception ignored){}
        } else {
            mainLayout.setVisibility(View.VISIBLE);
        }

        // This runs whether or not the ad was added, so mainLayout is visible at the latest two
        // seconds after creation.
        new Handler().postDelayed(() -> {
             mainLayout.setVisibility(View.VISIBLE);
        }, 2000);
        findViewById(R.id.home).setOnClickListener((View v) -> {
            startActivity(new Intent(getApplicationContext(), Buttonspage.class));
            finish();
        });
        findViewById(R.id.exit).setOnClickListener((View v) -> {
            finishAffinity();

        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (AppHelper.nativeAdView != null) {
                recyclerViewLayout.removeAllViews();
            }
        }catch (Exception ignored){}
    }

}
