/*
 * Shows the usage guide with a medium native ad and gives the share and next buttons listener
 * objects holding this activity; shareApp sends a plain-text invitation, and back returns to
 * Buttonspage.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ShareCompat;

import unnamed.AdsInitializer;
import unnamed.BaseActivity;
import unnamed.HowToUseNextListener;
import unnamed.HowToUseShareListener;
import unnamed.NativeAdLoader;

public class HowToUse extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_how_to_use);
            AdsInitializer.initialize(this,getResources().getString(R.string.idd));
            new NativeAdLoader().loadNativeAd(this, NativeAdLoader.mediumNativeUnitId, R.id.adView, R.layout.native_medium_banner, false);
            findViewById(R.id.share).setOnClickListener(new HowToUseShareListener(this));
            findViewById(R.id.next).setOnClickListener(new HowToUseNextListener(this));

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent tostart = new Intent(getApplicationContext(), Buttonspage.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing Buttonspage forward and removes the screens
        // above it.
        tostart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(tostart);
        finish();

    }
    public void shareApp()
    {
       ShareCompat.IntentBuilder builder;

             builder = new ShareCompat.IntentBuilder(this);
            // The text joins a fixed greeting, the app name and a store address built from the
            // package name; the text/plain type makes text-handling apps appear in the chooser
            // titled Via.
            ShareCompat.IntentBuilder chooser = builder.setText(" Enjoy & Share this Application \n\n"
                    + getResources().getString(R.string.app_name)
                    + " \n https://play.google.com/store/apps/details?id="

                    + this.getApplicationContext().getPackageName()).setType("text/plain")
                    .setChooserTitle("Via");
            chooser.startChooser();

    }
}
