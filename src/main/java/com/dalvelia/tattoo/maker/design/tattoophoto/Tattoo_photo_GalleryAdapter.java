/*
 * Binds a list of image file paths to a grid of square cells, loading each path with Glide into
 * the cell's ImageView. The list is kept by reference, not copied, so the caller's later changes
 * show only once the adapter is notified.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One square thumbnail per image path.
 */
public class Tattoo_photo_GalleryAdapter extends RecyclerView.Adapter<Tattoo_photo_GalleryAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> data;

    public Tattoo_photo_GalleryAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.tattoo_photo_gallery_item, parent, false);
        // As high as a column is wide.
        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) parent).getLayoutManager();
        // Example: a 1080-pixel-wide list with 3 spans gives cells 360 pixels high. Integer
        // division drops any remainder, and the casts expect the parent to be a RecyclerView with
        // a GridLayoutManager.
        view.getLayoutParams().height = parent.getWidth() / grid.getSpanCount();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // centerCrop fills the square and trims the longer side, so each picture keeps its aspect
        // ratio.
        Glide.with(this.context).load(this.data.get(position)).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding does no view searches.
            this.image = view.findViewById(R.id.img);
        }
    }
}
