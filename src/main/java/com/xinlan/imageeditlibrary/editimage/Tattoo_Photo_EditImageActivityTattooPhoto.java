/*
 * Sets up the start screen by first initialising Tattoo_Pics_MyAd with this activity, then
 * decoding DCIM/Stickers/testimage.png when the private "preference" store holds "image" under
 * "img". It then wires three buttons. The sticker button replaces this screen with the sticker
 * activity, and the gallery button opens the gallery on top of it. The save button copies the
 * decoded bitmap into a new PNG. The bitmap field is the only state the buttons share, and it
 * stays null whenever nothing could be decoded.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvelia.tattoo.maker.design.tattoophoto.Tattoo_Pics_MyAd;
import com.dalvelia.tattoo.maker.design.tattoophoto.Tattoo_photo_GalleryActivity;
import com.xinlan.imageeditlibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's first screen. It shows the picture that the sticker screen saved last, once the
 * "img" flag says there is one, and leads to the sticker screen and the gallery. Save copies the
 * shown picture into the folder that the gallery lists.
 */
public class Tattoo_Photo_EditImageActivityTattooPhoto extends Activity {
    /**
     * Null until a saved result is decoded; savePicture checks this before writing anything.
     */
    Bitmap picture;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tattoo_photo_activity_edit_image);
        Tattoo_Pics_MyAd.init(this);

        imageView = (ImageView) findViewById(R.id.main_image);
        // The sticker screen sets this flag after writing its result.
        if ("image".equals(getSharedPreferences("preference", MODE_PRIVATE).getString("img", ""))) {
            // decodeFile returns null when the file is gone or unreadable, so picture can stay
            // null even with the flag set.
            picture = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/DCIM/Stickers/testimage.png");
            imageView.setImageBitmap(picture);
        }

        findViewById(R.id.stickers_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticker screen comes back with a new editor.
                startActivity(new Intent(Tattoo_Photo_EditImageActivityTattooPhoto.this, Tattoo_Photo_Stickeractivity.class));
                // finish drops this instance, so it does not stay underneath the sticker screen
                // with an outdated picture.
                finish();
            }
        });
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePicture();
            }
        });
        findViewById(R.id.gallery_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Tattoo_Photo_EditImageActivityTattooPhoto.this, Tattoo_photo_GalleryActivity.class));
            }
        });
    }

    /**
     * Writes the shown picture as a PNG under a new name in DCIM/Tattoo Photo Editor.
     */
    void savePicture() {
        if (picture == null) {
            Toast.makeText(this, "No picture to save yet", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/DCIM/Tattoo Photo Editor");
        // The result of mkdirs is not checked; if the folder still does not exist, createTempFile
        // below throws an IOException, which is reported in the toast.
        dir.mkdirs();
        try {
            // createTempFile puts a generated part between prefix and suffix and creates the file,
            // so every save gets a new name and no earlier save is overwritten.
            File outFile = File.createTempFile("Tattoo_", ".png", dir);
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes
                // the stream even when compress throws.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(this, "Saved to " + outFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
