/*
 * Shows the saved images full screen in a swipeable pager, starting from the list of paths and the
 * index that the gallery passes as the data and pos extras. The file field tracks the page on
 * screen, and the share and delete buttons act on it. Delete and back both finish this screen and
 * reopen the gallery, which rebuilds its list from disk. A banner ad fills the bottom container
 * once it is laid out, and back also shows the shared interstitial.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Tattoo_photo_DetailActivity extends AppCompatActivity {
    private FrameLayout adContainerView;
    private AdView adView;
    private ImageView back;
    private ImageView delete;
    /**
     * The app's image folder; it is only checked to decide whether delete asks for confirmation.
     */
    private File dir;
    private File file;
    /**
     * Absolute image paths in pager order. onCreate replaces this list with the intent extra, and
     * it is indexed by page position.
     */
    public ArrayList<String> data = new ArrayList<>();
    private String path = "";
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ImageView share;
    private ViewPager mViewPager;
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tattoo_photo_activity_detail);
        MobileAds.initialize(this, initializationStatus -> {
        });
        Tattoo_Pics_AdMob.init(this);
        Tattoo_Pics_AdMob.loadIntAdd(this);
        this.adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until the container has been through layout, so getAdSize can
        // usually read its real width.
        this.adContainerView.post(new Runnable() {
            @Override
            public void run() {
                Tattoo_photo_DetailActivity.this.loadBanner();
            }
        });
        this.dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Tattoo Photo Editor");
        this.share = findViewById(R.id.share);
        this.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // file is set in onCreate from the starting position and follows each page change,
                // so share acts on the image on screen.
                Bitmap bm = BitmapFactory.decodeFile(Tattoo_photo_DetailActivity.this.file.getAbsolutePath());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // insertImage adds a copy of the decoded bitmap to the media store under a
                // time-stamped title. It returns the content URI, which the chosen app reads as
                // the shared stream.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(Tattoo_photo_DetailActivity.this.getContentResolver(), bm, "Title" + System.currentTimeMillis(), null)));
                share.setType("text/plain");
                share.setType("image/*");
                // The text adds a store link built from this package name.
                String text = "Tattoo Photo Maker: \nLet me recommend you this application\n" + ("https://play.google.com/store/apps/details?id=" + Tattoo_photo_DetailActivity.this.getPackageName());
                share.putExtra(Intent.EXTRA_SUBJECT, "Tattoo Photo Maker");
                share.putExtra(Intent.EXTRA_TEXT, text);
                Tattoo_photo_DetailActivity.this.startActivity(Intent.createChooser(share, "Tattoo Photo Maker"));
            }
        });
        this.delete = findViewById(R.id.delete);
        this.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the folder is not a directory, the tap does nothing and no dialog appears.
                if (Tattoo_photo_DetailActivity.this.dir.isDirectory()) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The file on disk is removed first and then its media store
                                    // row, so other gallery apps stop listing it.
                                    Tattoo_photo_DetailActivity.this.file.delete();
                                    Tattoo_photo_DetailActivity.deleteFileFromMediaStore(Tattoo_photo_DetailActivity.this.getContentResolver(), Tattoo_photo_DetailActivity.this.file);
                                    // Finishing and starting the gallery anew makes it walk the
                                    // folder again, so the deleted image no longer appears in the
                                    // grid.
                                    Tattoo_photo_DetailActivity.this.finish();
                                    Intent intent = new Intent(Tattoo_photo_DetailActivity.this, Tattoo_photo_GalleryActivity.class);
                                    Tattoo_photo_DetailActivity.this.startActivity(intent);
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    return;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(Tattoo_photo_DetailActivity.this);
                    builder.setMessage("Are you sure you want to delet this picture?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
                }
            }
        });
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes this screen before opening the gallery. It then shows the
                // interstitial over the gallery and asks for another ad if none is held.
                Tattoo_photo_DetailActivity.this.finish();
                Intent intent = new Intent(Tattoo_photo_DetailActivity.this, Tattoo_photo_GalleryActivity.class);
                Tattoo_photo_DetailActivity.this.startActivity(intent);
                Tattoo_Pics_MyAd.show(Tattoo_photo_DetailActivity.this);
                Tattoo_Pics_AdMob.loadIntAdd(Tattoo_photo_DetailActivity.this);
            }
        });
        // The data extra must be present and pos must be inside its range, or get throws here.
        this.data = getIntent().getStringArrayListExtra("data");
        this.pos = getIntent().getIntExtra("pos", 0);
        this.path = this.data.get(this.pos);
        this.file = new File(this.path);
        // The title is the full path of the shown image. It and file change in onPageSelected as
        // the user swipes.
        setTitle(this.data.get(this.pos));
        this.mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this.data);
        this.mViewPager = findViewById(R.id.container);
        // Passing true reverses the drawing order, so the page sliding left is drawn over the
        // shrinking, fading page behind it.
        this.mViewPager.setPageTransformer(true, new Tattoo_photo_DepthPageTransformer());
        this.mViewPager.setAdapter(this.mSectionsPagerAdapter);
        // The listener is added after setCurrentItem, so no onPageSelected fires for the start
        // page. That is why title and file are set above.
        this.mViewPager.setCurrentItem(this.pos);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Tattoo_photo_DetailActivity.this.setTitle(Tattoo_photo_DetailActivity.this.data.get(position));
                Tattoo_photo_DetailActivity.this.file = new File(Tattoo_photo_DetailActivity.this.data.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Removes the media store row whose _data column equals the file's path, trying the canonical
     * path first. If that deletes no rows and the absolute path differs, as when the path passes
     * through a symbolic link, it retries with the absolute path. If resolving the canonical path
     * throws IOException, the absolute path is used from the start, and then the retry is skipped.
     */
    public static void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = contentResolver.delete(uri, "_data=?", new String[]{canonicalPath});
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, "_data=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * The empty body means the system back action does nothing. The on-screen back image is the
     * way out, and it also reopens the gallery.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one fragment per path. FragmentPagerAdapter keeps created fragments in the fragment
     * manager, so swiping back reuses them.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<String> data = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<String> arraylist) {
            super(fm);
            this.data = arraylist;
        }

        @Override
        public Fragment getItem(int position) {
            // The path serves as both the title and the image location.
            return PlaceholderFragment.newInstance(position, this.data.get(position), this.data.get(position));
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        public CharSequence getPageTitle(int position) {
            return this.data.get(position);
        }
    }

    /**
     * Full-screen view of one image; the path arrives through the argument bundle.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_IMG_TITLE = "image_title";
        private static final String ARG_IMG_URL = "image_url";
        private static final String ARG_SECTION_NUMBER = "section_number";
        String name;
        int pos;
        String url;

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            this.pos = args.getInt(ARG_SECTION_NUMBER);
            this.name = args.getString(ARG_IMG_TITLE);
            this.url = args.getString(ARG_IMG_URL);
        }

        public static PlaceholderFragment newInstance(int sectionNumber, String title, String url) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString(ARG_IMG_TITLE, title);
            args.putString(ARG_IMG_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.tattoo_photo_fragment_detail, container, false);
            ImageView imageView = rootView.findViewById(R.id.GalleryPreviewImg);
            // Glide first shows a tenth-size thumbnail of the same file, then the full image.
            Glide.with(getActivity()).load(this.url).thumbnail(0.1f).into(imageView);
            return rootView;
        }
    }

    /**
     * Replaces anything already in the container with a new adaptive banner sized from the
     * container width.
     */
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
     * Converts the container width from pixels to dp, and falls back to the screen width while the
     * container is still unmeasured. Example: 1080 px at density 2.75 gives (int) 392.7 = 392 dp
     * for the anchored adaptive banner.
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
