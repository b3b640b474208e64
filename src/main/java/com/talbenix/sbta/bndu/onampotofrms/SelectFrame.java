/*
 * onCreate finds the preview and list views, fills a horizontal RecyclerView with thumbnails of
 * frameImages, starts ads and wires the buttons, in that order. Tapping a thumbnail copies its
 * drawable to the large preview and records its array position in selectedIndex. Next writes that
 * index to the private "forPosition" preferences before opening EditPage, so any later reader of
 * that file and key gets the last chosen frame. Back, by button or system, leads to Buttonspage.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AdsInitializer;
import unnamed.BaseActivity;
import unnamed.Helpers;
import unnamed.FullPageAd;
import unnamed.NativeAdLoader;

/**
 * Lets the user pick one of ten frame drawables and saves the chosen index under "positionPF"
 * before opening EditPage.
 */
public class SelectFrame extends BaseActivity {


    public ImageView frameImage;
    /**
     * Order matters: an index saved under "positionPF" means a slot in this array, so 0 is pf_1
     * and 9 is pf_10; reordering or inserting entries changes what previously saved indexes
     * select.
     */
    public int [] frameImages = new int[] {
            R.drawable.pf_1,
            R.drawable.pf_2,
            R.drawable.pf_3,
            R.drawable.pf_4,
            R.drawable.pf_5,
            R.drawable.pf_6,
            R.drawable.pf_7,
            R.drawable.pf_8,
            R.drawable.pf_9,
            R.drawable.pf_10

    };

    public RecyclerView recyclerView;
    /**
     * Index into frameImages; stays 0, the pf_1 frame that initViews shows first, until a thumbnail
     * is tapped.
     */
    public int selectedIndex = 0;
    public FullPageAd mInterstitialAd;

    /**
     * Must run after initViews has assigned recyclerView. The adapter gets this same array, so
     * each list position equals the index that is later saved.
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        FrameAdapter adapter = new FrameAdapter(this,frameImages);
        recyclerView.setAdapter(adapter);
    }

    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder>{
        public Context mContext;
        public int[] frameImages;

        public FrameAdapter(Context mContext,int[] frameImages) {
            this.frameImages = frameImages;
            this.mContext = mContext;

        }

        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_listitem,parent,false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, final int position) {
            // Thumbnails are drawn as view backgrounds, the same way the large preview is set, so
            // both stretch the drawable to the view bounds.
            holder.image.setBackgroundResource(frameImages[position]);
            // Each bind attaches a fresh listener that captures this bind's position; the list
            // never changes, so that position stays the correct array index.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // frameImage must already be found by initViews, which onCreate calls before
                    // initRecyclerView.
                    frameImage.setBackgroundResource(frameImages[position]);
                    // Only kept in memory here; it is persisted when Next is tapped, so leaving by
                    // back discards the choice.
                    selectedIndex = position;
                }
            });

        }

        @Override
        public int getItemCount() {
            return frameImages.length; //Number of items in the list.
        }
         public class FrameViewHolder extends RecyclerView.ViewHolder{
           public ImageView image;

            public FrameViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image_view);
            }
        }

    }

    private void initViews(){
        frameImage = findViewById(R.id.frmaDispley);
        frameImage.setBackgroundResource(R.drawable.pf_1);

        recyclerView = findViewById(R.id.recyclerView);

    }

    private void onClicks(){
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is written before EditPage starts, and commit writes synchronously.
                savePosition(SelectFrame.this,"positionPF",selectedIndex);
                startActivity(new Intent(SelectFrame.this, EditPage.class));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    /**
     * Uses commit rather than apply, so the write finishes on this thread before the method
     * returns; an existing value under the same key is overwritten.
     */
    public void savePosition(Activity activity, String keyCode, int value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("forPosition", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(keyCode, value);
        editor.commit();
    }

    public int loadPosition(Activity activity, String keyCode) {
        SharedPreferences preferences = activity.getSharedPreferences("forPosition", Context.MODE_PRIVATE);
        // A key that was never saved yields 0, the same index as the default pf_1 frame.
        return preferences.getInt(keyCode, 0);
    }

    @Override
    public void onBackPressed() {
        // Runs the inherited back handling, then passes a Buttonspage intent with clear-top and
        // single-top flags, plus this activity, to Helpers.startWithFlags.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Buttonspage.class);
        Helpers.startWithFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, SelectFrame.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);

        // initViews must run first: initRecyclerView uses recyclerView, and item clicks use
        // frameImage.
        initViews();
        initRecyclerView();
        // Runs before the native ad request below, with the id string from R.string.idd.
        AdsInitializer.initialize(this,getResources().getString(R.string.idd));


        //banner
        NativeAdLoader bannerLoader = new NativeAdLoader();
        // Loads the medium native unit into the R.id.adView container using the
        // native_medium_banner layout.
        bannerLoader.loadNativeAd(SelectFrame.this, NativeAdLoader.mediumNativeUnitId,
                R.id.adView, R.layout.native_medium_banner,false);

        onClicks();
    }
}
