/*
 * Shows each string of the categories array as one text tile in a RecyclerView and reports taps by
 * adapter position. The host sets an OnItemClickListener through setOnItemClickListener. Each
 * ViewHolder registers itself as the click listener of its whole tile and reads the adapter's
 * listener field only when a tap arrives, so a listener set after the tiles were bound still
 * receives their taps.
 */
package com.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.drawingbook.R;

/**
 * One tile with the name of each category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final Context context;
    private final String[] categories;
    private OnItemClickListener listener;

    public CategoryAdapter(Context context, String[] categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root of item_category must be a TextView, because onBindViewHolder casts
        // itemView to one.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(categories[position]);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty grid instead of a NullPointerException.
        return categories == null ? 0 : categories.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so the index matches the current data
                // rather than the position the tile was bound at.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
