/*
 * Lets the user paint on one picture and save the result. onCreate places screen_drawing in the
 * base frame, binds the views with ButterKnife, then decodes the asset named by the imagepath
 * extra into drawingView. Save writes drawingView's painted bitmap as a new PNG in the artworks
 * folder, and Back closes the screen. The banner is requested again on every resume.
 */
package com.norridex.drawingbook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Paints on the picture at the "imagepath" asset and saves it to the artworks folder.
 */
public class DrawingScreen extends BaseActivity {

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.drawingView)
    DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating into parent must come before ButterKnife.bind, because the bound views live in
        // screen_drawing.
        LayoutInflater.from(this).inflate(R.layout.screen_drawing, parent);
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.draw));
        // An unreadable path is only logged, which leaves drawingView without a bitmap.
        try (InputStream in = getAssets().open(getIntent().getStringExtra("imagepath"))) {
            drawingView.setBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnSave)
    void onSaveClicked() {
        // The current time in milliseconds names the file, so each save adds a new PNG instead of
        // overwriting an earlier one. getMyArtworksDirectory creates the folder first if it is
        // missing.
        File file = new File(Constants.getMyArtworksDirectory(this), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The PNG is written at the picture's own size, not the view's, and quality 100 is
            // ignored for lossless PNG.
            drawingView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, R.string.drawing_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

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
