/*
 * Lets the user pick a drawing category: each entry directly under the assets folder categories
 * becomes one item in a two-column grid, and a tap opens SelectDrawingScreen with that entry's
 * name in the category_name extra. The click position indexes the same categories array the
 * adapter was built from, so names and rows line up.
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

import com.adapters.CategoryAdapter;
import com.utils.GridSpacingItemDecoration;

import java.io.IOException;

public class SelectCategoryScreen extends BaseActivity {

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.rvCategory)
    RecyclerView mRecyclerView;
    /**
     * Stays null if listing the assets throws; it is still passed to the adapter in that case.
     */
    String[] categories = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.screen_select_category, parent);
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.category));

        try {
            // Asset listing yields names only, e.g. a folder categories/animals gives animals,
            // which SelectDrawingScreen joins back onto the categories path.
            categories = getAssets().list("categories");
        } catch (IOException e) {
            e.printStackTrace();
        }

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 50, false));

        CategoryAdapter categoryAdapter = new CategoryAdapter(this, categories);
        mRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The extra key must match the one read in SelectDrawingScreen.setupDrawings.
                startActivity(new Intent(SelectCategoryScreen.this,
                        SelectDrawingScreen.class).putExtra("category_name", categories[pos]));
            }
        });
    }

    @OnClick(R.id.aSelect_btnBack)
    void onBackClicked() {
        // Back returns to HomeScreen, which started this for a result and so runs its
        // onActivityResult.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAd();
    }
}
