/*
 * Displays a privacy policy page in a WebView; back runs the inherited back handling and then asks
 * Helpers to bring up Buttonspage with clear-top and single-top flags.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.BaseActivity;
import unnamed.Helpers;

public class PrivacyPolicy extends BaseActivity {
    public WebView webView;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Buttonspage.class);
        Helpers.startWithFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, PrivacyPolicy.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo__privacy);
        webView = findViewById(R.id.privphoto);
        // The page loads anew on each onCreate; no WebView state is saved to or restored from the
        // bundle.
        webView.loadUrl("https://sites.example/view/privacy-policy");

    }
}
