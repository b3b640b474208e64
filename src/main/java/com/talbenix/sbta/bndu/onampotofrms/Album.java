/*
 * Lists every file in the app's save folder on external storage as a two-column grid of decoded
 * images, and opens ImageShow with the position of the tapped cell. onCreate sets up the views,
 * the ad and the grid layout once. onResume rescans the folder through getImagepath and then sets
 * a fresh ImageAdapter over imagePaths, so files saved while this screen was away show up on
 * return. Cells follow the order of saveFolder.listFiles(), and that same order gives the position
 * passed on a tap. Back leaves this screen and starts Buttonspage.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import unnamed.AdsInitializer;
import unnamed.BaseActivity;
import unnamed.Helpers;
import unnamed.NativeAdLoader;

public class Album extends BaseActivity {
    /**
     * Raw result of the last folder scan; imagePaths[i] is always the absolute path of files[i].
     */
    public File[] files;
    public File saveFolder;
    /**
     * Static, so the array outlives this instance. Each successful scan replaces it with a new
     * array rather than filling the old one.
     */
    public static String[] imagePaths;
    public RecyclerView recyclerView;
    public TextView emptyView, backButton;
    public GridLayoutManager manager;
    public ImageAdapter adapter;

    /**
     * Fills files and imagePaths from the save folder. With no entries, the empty view replaces
     * the grid and imagePaths becomes a zero-length array, so the adapter shows nothing. Files are
     * not filtered by type, so any file in the folder becomes a cell. Without mounted storage,
     * imagePaths is empty too.
     */
    private void getImagepath() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            imagePaths = new String[0];
            return;
        } else {

            File sd = Environment.getExternalStorageDirectory();
            // The folder name comes from EditPage.saveFolderName, the same name
            // saveToExternalStorage writes under, so images saved there land in this grid. If the
            // folder already exists, mkdir changes nothing.
            saveFolder = new File(sd.getAbsolutePath() + "/" + EditPage.saveFolderName+"/");
            saveFolder.mkdir();
        }
        // If the path exists but is not a directory, files and imagePaths keep whatever values
        // they held before.
        if (saveFolder.isDirectory()) {
            files = saveFolder.listFiles();
            imagePaths = new String[files.length];
            // The array is still created with length 0 in this case, so getItemCount returns 0
            // rather than failing.
            if (files.length == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "Folder Empty",
                        Toast.LENGTH_SHORT).show();
            }
            for (int i = 0; i < files.length; i++) {
                imagePaths[i] = files[i].getAbsolutePath();

            }
        }
    }

    public Album() {
    }

    private void onClicks() {
        backButton.setOnClickListener((View v) -> {
            onBackPressed();

        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed() finishes this activity first, then Buttonspage is started with
        // both the clear-top and single-top flags.
        Helpers.startWithFlags(new Intent(getApplicationContext(), Buttonspage.class),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP, Album.this);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);


        AdsInitializer.initialize(this, getResources().getString(R.string.idd));
        new NativeAdLoader().loadNativeAd(this, NativeAdLoader.mediumNativeUnitId, R.id.adView, R.layout.native_medium_banner, false);

        backButton = findViewById(R.id.back);


        emptyView = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recyclerView);
        onClicks();

        // Two columns; each cell is one entry of imagePaths.
        manager = new GridLayoutManager(Album.this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

    }



    @Override
    public void onResume() {
        super.onResume();
        getImagepath();
        // A new adapter is needed each time because getImagepath assigns a new array to
        // imagePaths, and the old adapter still refers to the array it was given.
        adapter = new ImageAdapter(this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    private void fullPageAd() {

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.image_view);

        }


        @Override
        public void onClick(View view) {
            // The adapter position is the index into imagePaths at the moment of the tap, for
            // example 0 for the first file listed.
            Album.this.startActivity(new Intent(view.getContext(), ImageShow.class).putExtra("ImagePOS", getAdapterPosition()));


        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        public String[] imageFilepath;
        public Context context;


        public ImageAdapter(Context context, String[] imageFilepath) {
            this.context = context;
            this.imageFilepath = imageFilepath;


        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.savedlistview, null);
            ImageViewHolder imageViewHolder = new ImageViewHolder(v);
            return imageViewHolder;
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {

            try {
                // Each bind decodes the whole file at full size. decodeFile returns null for a
                // file it cannot decode, which leaves that cell blank; the catch only shows a
                // toast for exceptions.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFilepath[position]);

                holder.imageView.setImageBitmap(bitmap);
            } catch (Exception ex) {
                Toast.makeText(context.getApplicationContext(), "Try Again", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public int getItemCount() {
            return imageFilepath.length;
        }
    }
}
