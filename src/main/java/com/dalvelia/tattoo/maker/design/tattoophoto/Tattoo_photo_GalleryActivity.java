/*
 * Collects every file under the app's image folder and hands the list to a three-column grid, then
 * opens the detail pager on tap. onCreate fills data by walking the folder before creating the
 * adapter. The click handler passes the whole list and the tapped index to the detail screen and
 * finishes this one. A banner ad is loaded into the bottom container after layout, and each tap
 * also shows the shared interstitial.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class Tattoo_photo_GalleryActivity extends AppCompatActivity {
    private FrameLayout adContainerView;
    private AdView adView;
    private ImageView back;
    private File file;
    private Tattoo_photo_GalleryAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Absolute paths in the order walkDir meets them. listFiles guarantees no order, so the grid
     * order can differ between runs.
     */
    private ArrayList<String> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tattoo_photo_gallery);
        MobileAds.initialize(this, initializationStatus -> {
        });
        Tattoo_Pics_AdMob.init(this);
        Tattoo_Pics_AdMob.loadIntAdd(this);
        this.adContainerView = findViewById(R.id.ad_view_container);
        this.adContainerView.post(new Runnable() {
            @Override
            public void run() {
                Tattoo_photo_GalleryActivity.this.loadBanner();
            }
        });
        this.file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Tattoo Photo Editor");
        // Must run before the adapter is built, since nothing here tells the adapter about later
        // additions.
        walkDir(this.file);
        this.mRecyclerView = findViewById(R.id.list);
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.mRecyclerView.setHasFixedSize(true);
        this.mAdapter = new Tattoo_photo_GalleryAdapter(this, this.data);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mRecyclerView.addOnItemTouchListener(new Tattoo_photo_RecyclerItemClickListener(this, new Tattoo_photo_RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This screen finishes before the detail opens, so the detail's back and delete
                // buttons start a fresh gallery that rescans the folder.
                Tattoo_photo_GalleryActivity.this.finish();
                Intent intent = new Intent(Tattoo_photo_GalleryActivity.this, Tattoo_photo_DetailActivity.class);
                // Passing the whole list lets the detail pager swipe through every image, starting
                // at the tapped position.
                intent.putStringArrayListExtra("data", Tattoo_photo_GalleryActivity.this.data);
                intent.putExtra("pos", position);
                Tattoo_photo_GalleryActivity.this.startActivity(intent);
                Tattoo_Pics_MyAd.show(Tattoo_photo_GalleryActivity.this);
                Tattoo_Pics_AdMob.loadIntAdd(Tattoo_photo_GalleryActivity.this);
            }
        }));
    }

    /**
     * Recurses into subfolders and adds every other entry, with no check on file type. listFiles
     * returns null when dir is missing or unreadable, and in that case nothing is added.
     */
    public void walkDir(File dir) {
        File[] listFile = dir.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    walkDir(listFile[i]);
                } else {
                    this.data.add(listFile[i].getAbsolutePath());
                }
            }
        }
    }

    private void loadBanner() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.adView);
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Same sizing as in the detail screen: the container width, or the screen width while the
     * container width is still zero, divided by density to get dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = this.adContainerView.getWidth();
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
