/*
 * Shows the start screen with a shared native ad view placed in its layout when a connection
 * exists; the start button's clicks go to StartClickListener, and back returns to HowToUse.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import unnamed.ConnectionChecker;
import unnamed.AppHelper;
import unnamed.StartClickListener;

public class Startpage extends Activity {
    public LinearLayout recyclerLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), HowToUse.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpage);
        recyclerLayout = findViewById(R.id.recyclerView_layout);

        // The ad view is static and shared, and a view can have only one parent, so addView throws
        // if it is still attached elsewhere; that exception is swallowed.
        if(ConnectionChecker.getInstance(this).isConnected()){
            try {
                if (AppHelper.nativeAdView != null) {
                    recyclerLayout.addView(AppHelper.nativeAdView);
                }
            } catch (Exception e) {
            }

        }

        findViewById(R.id.start).setOnClickListener(new StartClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (AppHelper.nativeAdView != null) {
                // Detaching the shared ad view here lets the next screen add it without hitting
                // the one-parent error.
                recyclerLayout.removeAllViews();
            }
        } catch (Exception e) {
        }
    }
}
