/*
 * Shows the user's saved drawings. It lists the file names in the artworks directory from
 * Constants, hands them to MyDrawingAdapter in a two-column grid, and on a delete click removes
 * both the file and its list entry. Entries in myArtWorks are bare names, so each path is rebuilt
 * by joining the directory and the name.
 */
package com.norridex.drawingbook;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adapters.MyDrawingAdapter;
import com.utils.Constants;
import com.utils.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyDrawingScreen extends BaseActivity {

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Bare file names in the order dir.list() returned them; pos in the delete callback indexes
     * this list.
     */
    private ArrayList<String> myArtWorks;
    /**
     * Self-reference for use inside the delete listener, where this refers to the listener.
     */
    private MyDrawingScreen context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.screen_my_drawings, parent);
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.my_drawing));
        context = this;
        File dir = Constants.getMyArtworksDirectory(this);
        String[] artWorks = dir.list();
        myArtWorks = new ArrayList<>(Arrays.asList(artWorks));

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final MyDrawingAdapter myDrawingAdapter = new MyDrawingAdapter(myArtWorks);
        mRecyclerView.setAdapter(myDrawingAdapter);
        myDrawingAdapter.setOnDeleteListener(new MyDrawingAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClicked(int pos) {
                // Example: with [a.png, b.png] and pos 0, the path is the artworks directory plus
                // a.png; that file is deleted if present, the list becomes [b.png] and row 0 is
                // removed. The path is built before the entry is removed. The entry is dropped
                // even if the file was already gone or delete returned false; exceptions are
                // printed.
                try {
                    File f = new File(Constants.getMyArtworksDirectory(context)
                            + File.separator + myArtWorks.get(pos));
                    Log.d(getClass().getSimpleName(), f.getAbsolutePath());
                    if (f.exists())
                        f.delete();
                    myArtWorks.remove(pos);
                    myDrawingAdapter.notifyItemRemoved(pos);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only finishes; HomeScreen started this screen for a result, so its onActivityResult runs
     * next.
     */
    @OnClick(R.id.aSelect_btnBack)
    void onBackClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
    }
}
