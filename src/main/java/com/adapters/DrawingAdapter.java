/*
 * Shows the pictures of one category in a RecyclerView and reports taps on them by adapter
 * position to an optional listener. Each entry of artworks is an asset path, and every bind
 * reopens and decodes that asset into the tile's ImageView. Nothing is cached, so a tile scrolled
 * back into view decodes its picture again.
 */
package com.adapters;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norridex.drawingbook.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The pictures of one category, given as asset paths.
 */
public class DrawingAdapter extends RecyclerView.Adapter<DrawingAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final String[] artworks;
    private OnItemClickListener listener;

    public DrawingAdapter(String[] artworks) {
        this.artworks = artworks;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root of item_drawing must be an ImageView, because binding casts itemView
        // to one.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawing, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Paths are relative to the assets root, for example categories/Animals/cat.png.
        // try-with-resources closes the stream once decoding ends. A path that cannot be opened is
        // only logged, and the tile gets no new bitmap.
        try (InputStream in = holder.itemView.getContext().getAssets().open(artworks[position])) {
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty grid rather than throwing.
        return artworks == null ? 0 : artworks.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read when the tap happens, so it follows any later changes to
                // the data.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
