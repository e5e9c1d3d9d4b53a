/*
 * Lists the user's saved drawings and offers a delete button on each. Every entry of artworks is a
 * bare file name, resolved at bind time against the folder returned by
 * Constants.getMyArtworksDirectory and decoded into ivDrawing. The adapter keeps the caller's list
 * itself rather than a copy, so removals the caller makes show up once the adapter is notified.
 * Only the delete button reacts to taps, and it hands the current adapter position to an
 * OnDeleteClickListener.
 */
package com.adapters;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norridex.drawingbook.R;
import com.utils.Constants;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved drawings, by file name, each with a delete button.
 */
public class MyDrawingAdapter extends RecyclerView.Adapter<MyDrawingAdapter.ViewHolder> {

    public interface OnDeleteClickListener {
        void onDeleteClicked(int pos);
    }

    private final ArrayList<String> artworks;
    private OnDeleteClickListener listener;

    public MyDrawingAdapter(ArrayList<String> artworks) {
        this.artworks = artworks;
    }

    public void setOnDeleteListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_drawing, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind calls getMyArtworksDirectory, which also creates the folder when it is
        // missing.
        File file = new File(Constants.getMyArtworksDirectory(holder.itemView.getContext()), artworks.get(position));
        // decodeFile returns null for a file that is not a readable image, such as an empty one,
        // and the tile then shows no picture.
        holder.ivDrawing.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list passed to the constructor must be non-null.
        return artworks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView ivDrawing;

        ViewHolder(View itemView) {
            super(itemView);
            ivDrawing = itemView.findViewById(R.id.ivDrawing);
            // The listener is attached to btnDelete only, so taps on the picture itself do
            // nothing.
            itemView.findViewById(R.id.btnDelete).setOnClickListener(this);
        }

        /**
         * Gives the current position, which earlier deletes may have moved.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onDeleteClicked(getAdapterPosition());
            }
        }
    }
}
