/*
 * Static helpers for images and files: capture a view into a bitmap, share a bitmap as a PNG
 * through a chooser, and locate the private folder where drawings are saved. shareBitmap exposes
 * its cache file through a FileProvider whose authority is the package name plus .fileprovider.
 * That provider has to cover the cache directory for getUriForFile to succeed.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Constants {

    /**
     * The view as drawn now, in a bitmap of its size.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out. A width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into the canvas renders the view and its children as they currently look,
        // including any painting.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into the cache and offers it, with the message, in a chooser.
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap, String message, String title) {
        // Every share overwrites the same share.png, so only the latest shared image is kept.
        File file = new File(activity.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write shares nothing and starts no chooser.
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, message)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * The private folder of saved drawings, created when missing.
     */
    public static File getMyArtworksDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "MyArtworks");
        // mkdirs does nothing when the folder already exists, so every call can create it safely
        // on demand.
        dir.mkdirs();
        return dir;
    }
}
