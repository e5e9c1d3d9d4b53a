/*
 * Shows the drawings of one category. It reads the category name from the category_name extra,
 * lists that folder under the assets categories directory, and turns each entry into a full asset
 * path. The paths fill a two-column grid, and a tap opens DrawingScreen with the tapped path in
 * the imagepath extra. Each resume also requests an interstitial and logs whether it loaded.
 */
package com.norridex.drawingbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adapters.DrawingAdapter;
import com.utils.GridSpacingItemDecoration;

import java.io.File;

public class SelectDrawingScreen extends BaseActivity {

    @BindView(R.id.rv_drawing)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    /**
     * Full asset paths after setupDrawings, or null if listing failed.
     */
    private String[] artworks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.screen_select_drawing, parent);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind because it writes tvTitle, and precede the adapter because
        // it fills artworks.
        setupDrawings();
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 50, false));
        final DrawingAdapter drawingAdapter = new DrawingAdapter(artworks);
        mRecyclerView.setAdapter(drawingAdapter);
        drawingAdapter.setOnItemClickListener(new DrawingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // imagepath carries a path relative to the assets root, as built in setupDrawings.
                startActivity(new Intent(SelectDrawingScreen.this,
                        DrawingScreen.class).putExtra("imagepath", artworks[pos]));
            }
        });

    }

    @OnClick(R.id.aSelect_btnBack)
    void onBackClicked() {
        finish();
    }

    private void setupDrawings() {
        try {
            String categoryName = getIntent().getStringExtra("category_name");
            tvTitle.setText(categoryName);
            // Listing returns bare names that are prefixed in place: category animals with entry
            // cat.png becomes categories/animals/cat.png. Any exception is printed and leaves
            // artworks as far as it got.
            artworks = getAssets().list("categories" + File.separator + categoryName);
            for (int i = 0; i < artworks.length; i++) {
                artworks[i] = "categories" + File.separator + categoryName + File.separator + artworks[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
        // The boolean from loadInterstitial only selects which event name is logged.
        if (myApp.loadInterstitial()) {
            logFireBaseEvent("interstitial_load_success", null);
        } else {
            logFireBaseEvent("interstitial_load_failure", null);
        }
    }
}
