/*
 * Lets the user place picture stickers on a canvas, save the result as a PNG at a fixed
 * external-storage path, and then return to Tattoo_Photo_EditImageActivityTattooPhoto. onCreate
 * inflates the layout and shows any image already at that path. It also wires five category
 * buttons and 131 thumbnail views to a single onClick, sets up the four control icons of
 * stickerView, and asks for storage permission. onClick either switches which of the five
 * horizontal scrollers is visible, adds a DrawableSticker for a tapped thumbnail, or saves. The
 * save branch and onBackPressed both write stickerView to that same file, set the "img"
 * preference, start the editor and finish, while the on-screen back button only navigates.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.BitmapStickerIcon;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.DeleteIconEvent;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.DrawableSticker;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.FlipHorizontallyEvent;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.Sticker;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.StickerViewn;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.ZoomIconEvent;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Because the activity itself implements View.OnClickListener, every view registered with
 * setOnClickListener(this) lands in the one onClick below. That method tells the views apart only
 * by getId(), so a new clickable view needs both a registration in onCreate and a matching branch
 * in the onClick chain. Without the branch, the click silently does nothing.
 */
public class Tattoo_Photo_Stickeractivity extends Activity implements View.OnClickListener {

    /**
     * Result of BitmapFactory.decodeFile on the saved-image path during onCreate. decodeFile
     * returns null when the file is absent or cannot be decoded, for example on the very first
     * launch before anything was saved. In that case the ImageView is simply given no bitmap.
     */
    Bitmap decodedBitmap;
    /**
     * Tapping this view runs the save branch at the end of onClick, which writes the sticker
     * canvas to disk and leaves the activity.
     */
    TextView save;
    ImageView imageView;

    /**
     * Its listener is an anonymous class rather than this activity, so its clicks never reach
     * onClick. Unlike onBackPressed, it leaves without saving anything.
     */
    View backBtn;
    Animation animButtonDropA;

    /**
     * Passed to requestPermissions in onCreate and compared in onRequestPermissionsResult, so that
     * only the answer to this activity's own storage request is inspected.
     */
    public static final int PERM_RQST_CODE = 110;
    /**
     * Resolves to the simple class name, "Tattoo_Photo_Stickeractivity", at class-load time.
     */
    private static final String TAG = Tattoo_Photo_Stickeractivity.class.getSimpleName();

    /**
     * Category buttons. Each one, when clicked, makes exactly one of the five scrollers below
     * visible and sets the other four to GONE.
     */
    ImageView bsuit,bhair,bglass,bmus,bbeard;
    /**
     * The mapping is not one-to-one by name: suit shows hscroll_suit, hair shows hscroll_cap,
     * glass shows hscroll_glass, mus shows hscroll_sticker, and beard shows hscroll_frame. The
     * pairing lives only in the onClick branches.
     */
    HorizontalScrollView hscroll_cap,hscroll_suit,hscroll_glass,hscroll_sticker,hscroll_frame;
    /**
     * 41 thumbnails. A tap on suit_n adds mipmap d<n>, not a resource named after "suit"; for
     * example, suit7 adds R.mipmap.d7.
     */
    ImageView suit_1,suit_2,suit_3,suit_4,suit_5,suit_6,suit_7,suit_8,suit_9,suit_10,suit_11,suit_12,suit_13,suit_14,suit_15,suit_16,suit_17,suit_18,suit_19,suit_20,suit_21,suit_22,suit_23,suit_24,suit_25,suit_26,suit_27,suit_28,suit_29,suit_30,suit_31,suit_32,suit_33,suit_34,suit_35,suit_36,suit_37,suit_38,suit_39,suit_40,suit_41;
    /**
     * 17 thumbnails. A tap on g_n adds R.mipmap.g<n>.
     */
    ImageView g_1,g_2,g_3,g_4,g_5,g_6,g_7,g_8,g_9,g_10,g_11,g_12,g_13,g_14,g_15,g_16,g_17;
    /**
     * 22 thumbnails. A tap on h_n adds R.mipmap.h<n>.
     */
    ImageView h_1,h_2,h_3,h_4,h_5,h_6,h_7,h_8,h_9,h_10,h_11,h_12,h_13,h_14,h_15,h_16,h_17,h_18,h_19,h_20,h_21,h_22;
    /**
     * 13 thumbnails. A tap on mus_n adds R.mipmap.mus<n>.
     */
    ImageView mus_1,mus_2,mus_3,mus_4,mus_5,mus_6,mus_7,mus_8,mus_9,mus_10,mus_11,mus_12,mus_13;
    /**
     * 38 thumbnails. A tap on b_n adds R.mipmap.b<n>.
     */
    ImageView b_1,b_2,b_3,b_4,b_5,b_6,b_7,b_8,b_9,b_10,b_11,b_12,b_13,b_14,b_15,b_16,b_17,b_18,b_19,b_20,b_21,b_22,b_23,b_24,b_25,b_26,b_27,b_28,b_29,b_30,b_31,b_32,b_33,b_34,b_35,b_36,b_37,b_38;

    /**
     * The canvas that receives every added sticker, carries the four control icons, and is written
     * to the PNG file by save() in both exit paths.
     */
    private StickerViewn stickerView;

    /**
     * setContentView must come first, because every findViewById that follows searches the
     * inflated layout. Called earlier, each lookup would return null and the first
     * setOnClickListener would throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickeractivit);
        // The cast requires the layout's R.id.sticker view to actually be a StickerViewn; any
        // other type makes onCreate fail with a ClassCastException.
        stickerView = (StickerViewn) findViewById(R.id.sticker);

        // Registered with this activity as listener, so the tap is handled by the R.id.save branch
        // of onClick.
        save=(TextView)findViewById(R.id.save);
        save.setOnClickListener(this);
        backBtn = findViewById(R.id.back_btn);
        // This handler does not save the canvas. Stickers placed so far are dropped, whereas the
        // system back key goes through onBackPressed, which does save.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor activity. finish() right after removes this activity, so back
                // from the editor does not return here.
                Intent intent = new Intent(Tattoo_Photo_Stickeractivity.this,Tattoo_Photo_EditImageActivityTattooPhoto.class);
                startActivity(intent);
                finish();
            }
        });

        // Shows the last saved composite. The path matches the file that both the save branch and
        // onBackPressed write, so a saved result reappears on the next entry.
        imageView=(ImageView)findViewById(R.id.image);
        // The absolute path is built from getExternalStorageDirectory plus
        // "/DCIM/Stickers/testimage.png". Reading it needs storage permission, which this method
        // only requests further down, after the read has already happened.
        decodedBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/DCIM/Stickers/testimage.png");
        imageView.setImageBitmap(decodedBitmap);

        // The five category switches. All of them must exist in R.layout.stickeractivit, or the
        // setOnClickListener calls below hit a null reference.
        bsuit = (ImageView) findViewById(R.id.suit);
        bhair = (ImageView) findViewById(R.id.hair);
        bglass = (ImageView) findViewById(R.id.glass);
        bmus = (ImageView) findViewById(R.id.mus);
        bbeard = (ImageView) findViewById(R.id.beard);

        // Routing these buttons to this activity sends their clicks into the visibility branches
        // at the top of onClick.
        bsuit.setOnClickListener(this);
        bhair.setOnClickListener(this);
        bglass.setOnClickListener(this);
        bmus.setOnClickListener(this);
        bbeard.setOnClickListener(this);

        // The five scrollers are toggled between VISIBLE and GONE by the category branches. Their
        // starting visibility comes from the layout, not from this code.
        hscroll_suit = (HorizontalScrollView)findViewById(R.id.scroll_suit);
        hscroll_cap = (HorizontalScrollView)findViewById(R.id.scroll_cap);
        hscroll_glass = (HorizontalScrollView)findViewById(R.id.scroll_glass);
        hscroll_sticker = (HorizontalScrollView)findViewById(R.id.scroll_sticker);
        hscroll_frame = (HorizontalScrollView)findViewById(R.id.scroll_frame);

        // No branch in onClick compares against the scroller ids, so a click on a scroller itself
        // passes through the whole chain and has no effect.
        hscroll_suit.setOnClickListener(this);
        hscroll_cap.setOnClickListener(this);
        hscroll_glass.setOnClickListener(this);
        hscroll_sticker.setOnClickListener(this);
        hscroll_frame.setOnClickListener(this);


        // Looks up the 41 suit thumbnails by the ids suit1 to suit41. The field numbers and id
        // numbers match one to one, so suit_12 holds R.id.suit12.
        suit_1 = (ImageView) findViewById(R.id.suit1);
        suit_2 = (ImageView) findViewById(R.id.suit2);
        suit_3 = (ImageView) findViewById(R.id.suit3);
        suit_4 = (ImageView) findViewById(R.id.suit4);
        suit_5 = (ImageView) findViewById(R.id.suit5);
        suit_6 = (ImageView) findViewById(R.id.suit6);
        suit_7 = (ImageView) findViewById(R.id.suit7);
        suit_8 = (ImageView) findViewById(R.id.suit8);
        suit_9 = (ImageView) findViewById(R.id.suit9);
        suit_10 = (ImageView) findViewById(R.id.suit10);

        suit_11 = (ImageView) findViewById(R.id.suit11);
        suit_12 = (ImageView) findViewById(R.id.suit12);
        suit_13 = (ImageView) findViewById(R.id.suit13);
        suit_14 = (ImageView) findViewById(R.id.suit14);
        suit_15 = (ImageView) findViewById(R.id.suit15);
        suit_16 = (ImageView) findViewById(R.id.suit16);
        suit_17 = (ImageView) findViewById(R.id.suit17);
        suit_18 = (ImageView) findViewById(R.id.suit18);
        suit_19 = (ImageView) findViewById(R.id.suit19);
        suit_20 = (ImageView) findViewById(R.id.suit20);

        suit_21 = (ImageView) findViewById(R.id.suit21);
        suit_22 = (ImageView) findViewById(R.id.suit22);
        suit_23 = (ImageView) findViewById(R.id.suit23);
        suit_24 = (ImageView) findViewById(R.id.suit24);
        suit_25 = (ImageView) findViewById(R.id.suit25);
        suit_26 = (ImageView) findViewById(R.id.suit26);
        suit_27 = (ImageView) findViewById(R.id.suit27);
        suit_28 = (ImageView) findViewById(R.id.suit28);
        suit_29 = (ImageView) findViewById(R.id.suit29);
        suit_30 = (ImageView) findViewById(R.id.suit30);

        suit_31 = (ImageView) findViewById(R.id.suit31);
        suit_32 = (ImageView) findViewById(R.id.suit32);
        suit_33 = (ImageView) findViewById(R.id.suit33);
        suit_34 = (ImageView) findViewById(R.id.suit34);
        suit_35 = (ImageView) findViewById(R.id.suit35);
        suit_36 = (ImageView) findViewById(R.id.suit36);
        suit_37 = (ImageView) findViewById(R.id.suit37);
        suit_38 = (ImageView) findViewById(R.id.suit38);
        suit_39 = (ImageView) findViewById(R.id.suit39);
        suit_40 = (ImageView) findViewById(R.id.suit40);
        suit_41 = (ImageView) findViewById(R.id.suit41);

        // Each suit thumbnail forwards to onClick, whose suit branches turn a tap into a new
        // sticker from the matching d<n> mipmap.
        suit_1.setOnClickListener(this);
        suit_2.setOnClickListener(this);
        suit_3.setOnClickListener(this);
        suit_4.setOnClickListener(this);
        suit_5.setOnClickListener(this);
        suit_6.setOnClickListener(this);
        suit_7.setOnClickListener(this);
        suit_8.setOnClickListener(this);
        suit_9.setOnClickListener(this);
        suit_10.setOnClickListener(this);

        suit_11.setOnClickListener(this);
        suit_12.setOnClickListener(this);
        suit_13.setOnClickListener(this);
        suit_14.setOnClickListener(this);
        suit_15.setOnClickListener(this);
        suit_16.setOnClickListener(this);
        suit_17.setOnClickListener(this);
        suit_18.setOnClickListener(this);
        suit_19.setOnClickListener(this);
        suit_20.setOnClickListener(this);

        suit_21.setOnClickListener(this);
        suit_22.setOnClickListener(this);
        suit_23.setOnClickListener(this);
        suit_24.setOnClickListener(this);
        suit_25.setOnClickListener(this);
        suit_26.setOnClickListener(this);
        suit_27.setOnClickListener(this);
        suit_28.setOnClickListener(this);
        suit_29.setOnClickListener(this);
        suit_30.setOnClickListener(this);

        suit_31.setOnClickListener(this);
        suit_32.setOnClickListener(this);
        suit_33.setOnClickListener(this);
        suit_34.setOnClickListener(this);
        suit_35.setOnClickListener(this);
        suit_36.setOnClickListener(this);
        suit_37.setOnClickListener(this);
        suit_38.setOnClickListener(this);
        suit_39.setOnClickListener(this);
        suit_40.setOnClickListener(this);
        suit_41.setOnClickListener(this);

        // Looks up the 17 g thumbnails by the ids g1 to g17, in the same field-to-id numbering as
        // the suit group.
        g_1 = (ImageView) findViewById(R.id.g1);
        g_2 = (ImageView) findViewById(R.id.g2);
        g_3 = (ImageView) findViewById(R.id.g3);
        g_4 = (ImageView) findViewById(R.id.g4);
        g_5 = (ImageView) findViewById(R.id.g5);
        g_6 = (ImageView) findViewById(R.id.g6);
        g_7 = (ImageView) findViewById(R.id.g7);
        g_8 = (ImageView) findViewById(R.id.g8);
        g_9 = (ImageView) findViewById(R.id.g9);
        g_10 = (ImageView) findViewById(R.id.g10);
        g_11 = (ImageView) findViewById(R.id.g11);
        g_12= (ImageView) findViewById(R.id.g12);
        g_13 = (ImageView) findViewById(R.id.g13);
        g_14 = (ImageView) findViewById(R.id.g14);
        g_15 = (ImageView) findViewById(R.id.g15);
        g_16 = (ImageView) findViewById(R.id.g16);
        g_17 = (ImageView) findViewById(R.id.g17);

        // Enables the g branches of onClick. A g view left out of this list would stay on screen
        // but never add its sticker.
        g_1.setOnClickListener(this);
        g_2.setOnClickListener(this);
        g_3.setOnClickListener(this);
        g_4.setOnClickListener(this);
        g_5.setOnClickListener(this);
        g_6.setOnClickListener(this);
        g_7.setOnClickListener(this);
        g_8.setOnClickListener(this);
        g_9.setOnClickListener(this);
        g_10.setOnClickListener(this);
        g_11.setOnClickListener(this);
        g_12.setOnClickListener(this);
        g_13.setOnClickListener(this);
        g_14.setOnClickListener(this);
        g_15.setOnClickListener(this);
        g_16.setOnClickListener(this);
        g_17.setOnClickListener(this);

        // Looks up the 22 h thumbnails by the ids h1 to h22.
        h_1 = (ImageView) findViewById(R.id.h1);
        h_2 = (ImageView) findViewById(R.id.h2);
        h_3 = (ImageView) findViewById(R.id.h3);
        h_4 = (ImageView) findViewById(R.id.h4);
        h_5 = (ImageView) findViewById(R.id.h5);
        h_6 = (ImageView) findViewById(R.id.h6);
        h_7 = (ImageView) findViewById(R.id.h7);
        h_8 = (ImageView) findViewById(R.id.h8);
        h_9 = (ImageView) findViewById(R.id.h9);
        h_10 = (ImageView) findViewById(R.id.h10);
        h_11 = (ImageView) findViewById(R.id.h11);
        h_12= (ImageView) findViewById(R.id.h12);
        h_13 = (ImageView) findViewById(R.id.h13);
        h_14 = (ImageView) findViewById(R.id.h14);
        h_15 = (ImageView) findViewById(R.id.h15);
        h_16 = (ImageView) findViewById(R.id.h16);
        h_17 = (ImageView) findViewById(R.id.h17);
        h_18 = (ImageView) findViewById(R.id.h18);
        h_19 = (ImageView) findViewById(R.id.h19);
        h_20 = (ImageView) findViewById(R.id.h20);
        h_21 = (ImageView) findViewById(R.id.h21);
        h_22 = (ImageView) findViewById(R.id.h22);


        // Registers all 22 h thumbnails. Their onClick branches come right after the suit group in
        // the chain.
        h_1.setOnClickListener(this);
        h_2.setOnClickListener(this);
        h_3.setOnClickListener(this);
        h_4.setOnClickListener(this);
        h_5.setOnClickListener(this);
        h_6.setOnClickListener(this);
        h_7.setOnClickListener(this);
        h_8.setOnClickListener(this);
        h_9.setOnClickListener(this);
        h_10.setOnClickListener(this);
        h_11.setOnClickListener(this);
        h_12.setOnClickListener(this);
        h_13.setOnClickListener(this);
        h_14.setOnClickListener(this);
        h_15.setOnClickListener(this);
        h_16.setOnClickListener(this);
        h_17.setOnClickListener(this);
        h_18.setOnClickListener(this);
        h_19.setOnClickListener(this);
        h_20.setOnClickListener(this);
        h_21.setOnClickListener(this);
        h_22.setOnClickListener(this);


        // Looks up the 13 mus thumbnails by the ids mus1 to mus13.
        mus_1 = (ImageView) findViewById(R.id.mus1);
        mus_2 = (ImageView) findViewById(R.id.mus2);
        mus_3 = (ImageView) findViewById(R.id.mus3);
        mus_4 = (ImageView) findViewById(R.id.mus4);
        mus_5 = (ImageView) findViewById(R.id.mus5);
        mus_6 = (ImageView) findViewById(R.id.mus6);
        mus_7 = (ImageView) findViewById(R.id.mus7);
        mus_8 = (ImageView) findViewById(R.id.mus8);
        mus_9 = (ImageView) findViewById(R.id.mus9);
        mus_10 = (ImageView) findViewById(R.id.mus10);
        mus_11 = (ImageView) findViewById(R.id.mus11);
        mus_12= (ImageView) findViewById(R.id.mus12);
        mus_13 = (ImageView) findViewById(R.id.mus13);


        // Registers the 13 mus thumbnails for onClick.
        mus_1.setOnClickListener(this);
        mus_2.setOnClickListener(this);
        mus_3.setOnClickListener(this);
        mus_4.setOnClickListener(this);
        mus_5.setOnClickListener(this);
        mus_6.setOnClickListener(this);
        mus_7.setOnClickListener(this);
        mus_8.setOnClickListener(this);
        mus_9.setOnClickListener(this);
        mus_10.setOnClickListener(this);
        mus_11.setOnClickListener(this);
        mus_12.setOnClickListener(this);
        mus_13.setOnClickListener(this);

        // Looks up the 38 b thumbnails by the ids b1 to b38.
        b_1 = (ImageView) findViewById(R.id.b1);
        b_2= (ImageView) findViewById(R.id.b2);
        b_3 = (ImageView) findViewById(R.id.b3);
        b_4= (ImageView) findViewById(R.id.b4);
        b_5= (ImageView) findViewById(R.id.b5);
        b_6= (ImageView) findViewById(R.id.b6);
        b_7 = (ImageView) findViewById(R.id.b7);
        b_8 = (ImageView) findViewById(R.id.b8);
        b_9 = (ImageView) findViewById(R.id.b9);
        b_10= (ImageView) findViewById(R.id.b10);
        b_11 = (ImageView) findViewById(R.id.b11);
        b_12= (ImageView) findViewById(R.id.b12);
        b_13 = (ImageView) findViewById(R.id.b13);
        b_14 = (ImageView) findViewById(R.id.b14);
        b_15 = (ImageView) findViewById(R.id.b15);
        b_16 = (ImageView) findViewById(R.id.b16);
        b_17 = (ImageView) findViewById(R.id.b17);
        b_18= (ImageView) findViewById(R.id.b18);
        b_19 = (ImageView) findViewById(R.id.b19);
        b_20= (ImageView) findViewById(R.id.b20);
        b_21 = (ImageView) findViewById(R.id.b21);
        b_22 = (ImageView) findViewById(R.id.b22);
        b_23= (ImageView) findViewById(R.id.b23);
        b_24= (ImageView) findViewById(R.id.b24);
        b_25= (ImageView) findViewById(R.id.b25);
        b_26= (ImageView) findViewById(R.id.b26);
        b_27= (ImageView) findViewById(R.id.b27);
        b_28= (ImageView) findViewById(R.id.b28);
        b_29= (ImageView) findViewById(R.id.b29);
        b_30= (ImageView) findViewById(R.id.b30);
        b_31= (ImageView) findViewById(R.id.b31);
        b_32= (ImageView) findViewById(R.id.b32);
        b_33= (ImageView) findViewById(R.id.b33);
        b_34= (ImageView) findViewById(R.id.b34);
        b_35= (ImageView) findViewById(R.id.b35);
        b_36= (ImageView) findViewById(R.id.b36);
        b_37 = (ImageView) findViewById(R.id.b37);
        b_38= (ImageView) findViewById(R.id.b38);


        // Registers the 38 b thumbnails. Their branches sit near the end of the onClick chain,
        // just before save.
        b_1.setOnClickListener(this);
        b_2.setOnClickListener(this);
        b_3.setOnClickListener(this);
        b_4.setOnClickListener(this);
        b_5.setOnClickListener(this);
        b_6.setOnClickListener(this);
        b_7.setOnClickListener(this);
        b_8.setOnClickListener(this);
        b_9.setOnClickListener(this);
        b_10.setOnClickListener(this);
        b_11.setOnClickListener(this);
        b_12.setOnClickListener(this);
        b_13.setOnClickListener(this);
        b_14.setOnClickListener(this);
        b_15.setOnClickListener(this);
        b_16.setOnClickListener(this);
        b_17.setOnClickListener(this);
        b_18.setOnClickListener(this);
        b_19.setOnClickListener(this);
        b_20.setOnClickListener(this);
        b_21.setOnClickListener(this);
        b_22.setOnClickListener(this);
        b_23.setOnClickListener(this);
        b_24.setOnClickListener(this);
        b_25.setOnClickListener(this);
        b_26.setOnClickListener(this);
        b_27.setOnClickListener(this);
        b_28.setOnClickListener(this);
        b_29.setOnClickListener(this);
        b_30.setOnClickListener(this);
        b_31.setOnClickListener(this);
        b_32.setOnClickListener(this);
        b_33.setOnClickListener(this);
        b_34.setOnClickListener(this);
        b_35.setOnClickListener(this);
        b_36.setOnClickListener(this);
        b_37.setOnClickListener(this);
        b_38.setOnClickListener(this);


        // sticker control icons: delete, zoom, flip and a custom one
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.tattoo_photo_cross),
                0);
        // The DeleteIconEvent object becomes the handler attached to this icon inside stickerView.
        deleteIcon.setIconEvent(new DeleteIconEvent());

        // The four icons are built with the distinct ints 0, 3, 1 and 2, one per icon. The meaning
        // of that constructor argument lies inside BitmapStickerIcon.
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.tattoo_photo_scale),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.tattoo_photo_flip),
                1);
        // Attaches FlipHorizontallyEvent to the flip icon.
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon insertIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.tattoo_photo_dil),
                2);
        // Tattoo_Photo_HelloiconEvent is referenced without an import, so it resolves from this
        // same package.
        insertIcon.setIconEvent(new Tattoo_Photo_HelloiconEvent());

        // Hands all four configured icons to the view in a single list, in the order delete, zoom,
        // flip, insert. Only icons included here are given to stickerView.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon,insertIcon));
        // Sets a solid white background on the sticker view.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        // setLocked(false) and setConstrained(true) are passed to StickerViewn. Their effect on
        // touch handling is defined there.
        stickerView.setConstrained(true);


        // Every callback body is empty, so sticker add, click, delete, drag, touch, zoom, flip and
        // double-tap events cause no reaction at the activity level. Code that must respond to
        // such events belongs in these methods.
        stickerView.setOnStickerOperationListener(new StickerViewn.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        });

        // Requests permission if either WRITE_EXTERNAL_STORAGE or READ_EXTERNAL_STORAGE is not
        // granted. Because of the OR, a missing read grant alone is enough to trigger the request.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // The request array holds only WRITE_EXTERNAL_STORAGE, so grantResults in the callback
            // has at most one entry, and index 0 refers to that permission.
            String[] permissionArray =
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // requestPermissions is asynchronous: onCreate returns right away, and the user's
            // answer arrives later in onRequestPermissionsResult tagged with PERM_RQST_CODE.
            ActivityCompat.requestPermissions(this, permissionArray, PERM_RQST_CODE);
        }



    }


    /**
     * Builds two stickers from R.drawable.zoominout, fetching the drawable by two separate
     * getDrawable calls, one per sticker. The second goes through the addSticker overload that
     * takes an extra int, here 24.
     */
    private void loadSticker() {
        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.zoominout);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.zoominout);
        stickerView.addSticker(new DrawableSticker(drawable1));
        stickerView.addSticker(new DrawableSticker(drawable2), 24);
    }


    /**
     * The super call keeps the framework's default dispatch for this callback. The body then looks
     * only at results belonging to PERM_RQST_CODE.
     */
    @Override
    public void onRequestPermissionsResult(int rqstCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(rqstCode, permissions, grantResults);
        // an interrupted request delivers empty results
        if (rqstCode == PERM_RQST_CODE && grantResults.length > 0) {
            // Reads the single result. It equals PackageManager.PERMISSION_GRANTED or
            // PERMISSION_DENIED for WRITE_EXTERNAL_STORAGE.
            int wrPermCheck = grantResults[0];
        }
    }


    public void testAdd(View view) {
    }

    /**
     * The public void (View) signature is the form the android:onClick layout attribute needs.
     * Removes whichever sticker stickerView treats as current.
     */
    public void testRemove(View view) {
        stickerView.removeCurrentSticker();
    }

    /**
     * Clears every sticker from the canvas. The control-icon setup from onCreate is left as it is.
     */
    public void testRemoveAll(View view) {
        stickerView.removeAllStickers();
    }

    /**
     * Same effect as testRemoveAll: both call removeAllStickers.
     */
    public void reset(View view) {
        stickerView.removeAllStickers();
    }

    /**
     * Runs as a single if/else-if chain of 137 branches: 5 category switches, 41 suit, 22 h, 17 g,
     * 13 mus and 38 b thumbnails, and then save. Ids are compared one by one in that order and the
     * first match ends the chain. For example, a tap on g3 fails the 5 + 41 + 22 comparisons
     * before reaching the g block, then matches its third branch.
     */
    @Override
    public void onClick(View view) {
        // Each category branch sets all five scrollers explicitly, so the visible one stays unique
        // no matter which scroller was shown before.
        if(view.getId()==R.id.suit)
        {
            // The suit button reveals the suit thumbnails and hides the other four rows.
            hscroll_suit.setVisibility(View.VISIBLE);
            hscroll_cap.setVisibility(View.GONE);
            hscroll_glass.setVisibility(View.GONE);
            hscroll_sticker.setVisibility(View.GONE);
            hscroll_frame.setVisibility(View.GONE);
        }
        else if(view.getId()==R.id.hair)
        {
            hscroll_suit.setVisibility(View.GONE);
            // The hair button reveals hscroll_cap, the row whose name does not follow the
            // button's.
            hscroll_cap.setVisibility(View.VISIBLE);
            hscroll_glass.setVisibility(View.GONE);
            hscroll_sticker.setVisibility(View.GONE);
            hscroll_frame.setVisibility(View.GONE);
        }
        else if(view.getId()==R.id.glass)
        {
            hscroll_suit.setVisibility(View.GONE);
            hscroll_cap.setVisibility(View.GONE);
            // The glass button reveals hscroll_glass.
            hscroll_glass.setVisibility(View.VISIBLE);
            hscroll_sticker.setVisibility(View.GONE);
            hscroll_frame.setVisibility(View.GONE);
        }
        else if(view.getId()==R.id.mus)
        {
            hscroll_suit.setVisibility(View.GONE);
            hscroll_cap.setVisibility(View.GONE);
            hscroll_glass.setVisibility(View.GONE);
            // The mus button reveals hscroll_sticker.
            hscroll_sticker.setVisibility(View.VISIBLE);
            hscroll_frame.setVisibility(View.GONE);
        }
        else if(view.getId()==R.id.beard)
        {
            hscroll_suit.setVisibility(View.GONE);
            hscroll_cap.setVisibility(View.GONE);
            hscroll_glass.setVisibility(View.GONE);
            hscroll_sticker.setVisibility(View.GONE);
            // The beard button reveals hscroll_frame.
            hscroll_frame.setVisibility(View.VISIBLE);
        }
        else if(view.getId()==R.id.suit1)
        {
            // Thumbnail branches all follow this pattern: load the mipmap, wrap it in a new
            // DrawableSticker, and add it to stickerView. Nothing checks whether the same image is
            // already on the canvas, so three taps on suit1 give three separate d1 stickers.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d1);
            stickerView.addSticker(new DrawableSticker(drawable1));

        }

        else if(view.getId()==R.id.suit2)
        {
            // The suit id number picks the d resource with the same number: suit2 adds d2.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d2);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit3)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d3);
            stickerView.addSticker(new DrawableSticker(drawable1));

        }

        else if(view.getId()==R.id.suit4)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d4);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit5)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d5);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit6)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d6);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit7)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d7);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit8)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d8);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit9)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d9);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit10)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d10);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit11)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d11);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit12)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d12);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit13)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d13);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit14)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d14);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit15)
        {
            // Throughout the suit block, branch n loads d<n>. Renumbering either the layout ids or
            // the mipmaps requires changing both sides together.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d15);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit16)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d16);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit17)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d17);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit18)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d18);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit19)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d19);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit20)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d20);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit21)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d21);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit22)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d22);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit23)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d23);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit24)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d24);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit25)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d25);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit26)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d26);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit27)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d27);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit28)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d28);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit29)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d29);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit30)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d30);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit31)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d31);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit32)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d32);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit33)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d33);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit34)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d34);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit35)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d35);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit36)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d36);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit37)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d37);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.suit38)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d38);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit39)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d39);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit40)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d40);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.suit41)
        {
            // Last suit branch. d41 is the highest-numbered d resource this chain reaches.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.d41);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h1)
        {
            // The h block begins here. Each h<n> view id loads the mipmap with the identical name
            // h<n>.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h1);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h2)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h2);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h3)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h3);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h4)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h4);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h5)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h5);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h6)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h6);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h7)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h7);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h8)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h8);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h9)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h9);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h10)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h10);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h11)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h11);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h12)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h12);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h13)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h13);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h14)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h14);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h15)
        {
            // These branches differ only in the resource they load. A new h thumbnail needs a
            // field, a lookup, a registration and a branch like this one.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h15);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.h16)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h16);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h17)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h17);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h18)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h18);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h19)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h19);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h20)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h20);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h21)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h21);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.h22)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.h22);
            // Last h branch, loading R.mipmap.h22.
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g1)
        {
            // The g block begins here. Ids g1 to g17 map to mipmaps of the same names.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g1);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g2)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g2);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g3)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g3);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g4)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g4);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g5)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g5);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g6)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g6);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g7)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g7);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g8)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g8);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g9)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g9);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g10)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g10);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g11)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g11);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g12)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g12);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g13)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g13);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g14)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g14);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g15)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g15);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.g16)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g16);
            // The g block ends with g17, matching the 17 g views looked up in onCreate.
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.g17)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.g17);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus1)
        {
            // The mus block begins here. Ids mus1 to mus13 load mipmaps of the same names.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus1);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus2)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus2);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus3)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus3);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus4)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus4);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus5)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus5);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus6)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus6);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus7)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus7);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus8)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus8);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus9)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus9);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus10)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus10);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus11)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus11);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus12)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus12);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.mus13)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.mus13);
            // Last mus branch. The b block follows with no blank line in between, but it is still
            // part of the same else-if chain.
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b1)
        {
            // The b block begins here. Ids b1 to b38 load the same-named mipmaps.
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b1);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b2)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b2);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b3)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b3);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b4)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b4);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b5)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b5);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b6)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b6);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b7)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b7);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b8)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b8);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b9)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b9);
            stickerView.addSticker(new DrawableSticker(drawable1));
        } else if(view.getId()==R.id.b10)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b10);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }



        else if(view.getId()==R.id.b11)
        {
        // Only the indentation sets this branch apart from its neighbours; it adds R.mipmap.b11
        // like any other b branch.
        Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b11);
        stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b12)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b12);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b13)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b13);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b14)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b14);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b15)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b15);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b16)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b16);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b17)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b17);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b18)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b18);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b19)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b19);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b20)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b20);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b21)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b21);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b22)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b22);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b23)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b23);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b24)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b24);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b25)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b25);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b26)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b26);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b27)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b27);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b28)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b28);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.b29)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b29);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b30)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b30);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.b31)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b31);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.b32)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b32);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.b33)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b33);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }
        else if(view.getId()==R.id.b34)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b34);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b35)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b35);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b36)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b36);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b37)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b37);
            stickerView.addSticker(new DrawableSticker(drawable1));
        }

        else if(view.getId()==R.id.b38)
        {
            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.b38);
            // Last thumbnail branch. Only the save branch remains after it in the chain.
            stickerView.addSticker(new DrawableSticker(drawable1));
        }


        else if(view.getId()==R.id.save)
        {
            // onCreate reads the same file, so a saved result appears here on the next launch.
            File dir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/DCIM/Stickers");
            // The same path that onCreate decodes from and onBackPressed writes to, so the three
            // must change together.
            File outFile = new File(dir, "testimage.png");
            // Whether or not the file already exists, both arms end with an empty file at the path
            // before save runs: a new one is created, or the old one is deleted and recreated.
            // This branch never creates the directory itself, unlike onBackPressed.
            if (!outFile.exists()) {
                try {

                    outFile.createNewFile();
                } catch (IOException e) {
                    // The IOException is only printed. Execution continues to the save call and
                    // the navigation whether or not the file could be created.
                    e.printStackTrace();
                }
            }

            else
            {
                outFile.delete();
                try {

                    outFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Passes the prepared File to StickerViewn.save, which produces the file content.
            stickerView.save(outFile);



            // Stores "img" = "image" in the private "preference" file. apply() updates the
            // in-memory values at once and writes to disk in the background, so the editor started
            // next already sees the value.
            SharedPreferences pref = getSharedPreferences("preference", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("img","image");
            editor.apply();


            // Returns to the editor and finishes, so this activity is removed from the back stack
            // after a save.
            Intent intent = new Intent(this,Tattoo_Photo_EditImageActivityTattooPhoto.class);
            startActivity(intent);
            finish();
        }


    }

    /**
     * Does not call super.onBackPressed. The system back key therefore takes no default action
     * here; this method saves, navigates and finishes on its own, unlike the back_btn listener,
     * which only navigates.
     */
    @Override
    public void onBackPressed() {
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/DCIM/Stickers");
        // Creates the Stickers directory and any missing parents before writing. mkdirs returns
        // false on failure, and that result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Targets the same testimage.png path as onCreate and the save branch. No delete or create
        // step comes first here; save receives the File as it is.
        File outFile = new File(dir, "testimage.png");
        stickerView.save(outFile);
        // Sets the same "img" preference entry as the save branch, so the editor gets the same
        // signal whichever way this activity is left with a save.
        SharedPreferences pref = getSharedPreferences("preference", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("img","image");
        editor.apply();


        // Starts the editor and finishes this activity, the same ending as the save branch.
        Intent intent = new Intent(this,Tattoo_Photo_EditImageActivityTattooPhoto.class);
        startActivity(intent);
        finish();
    }
}
