/*
 * Displays a mutable copy of a picture, scaled to fill the whole view, and lets a finger draw red,
 * round-capped lines directly into that copy. Touch points are mapped from view space to bitmap
 * space, so a stroke lands on the same spot of the picture whatever the view's size. getBitmap
 * returns the painted copy at the picture's own size.
 */
package com.norridex.drawingbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture stretched to the view; finger strokes paint on the picture itself.
 */
public class DrawingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private Bitmap bitmap;
    private Canvas canvas;
    private float lastX;
    private float lastY;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBitmap(Bitmap picture) {
        // The copy is mutable ARGB_8888, so a Canvas can draw on it even when the decoded asset is
        // immutable. Strokes never touch the caller's bitmap.
        bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View pixels are scaled to bitmap pixels. For example, with a 64-wide picture in a
        // 320-wide view, a touch at x 160 lands at 160 * 64 / 320 = 32.
        float x = event.getX() * bitmap.getWidth() / getWidth();
        float y = event.getY() * bitmap.getHeight() / getHeight();
        // Only ACTION_MOVE draws, from the previous point to this one. DOWN and UP just record the
        // point, so a stroke starts where the finger lands and does not join the previous stroke.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            canvas.drawLine(lastX, lastY, x, y, paint);
            invalidate();
        }
        lastX = x;
        lastY = y;
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            // A null source rect draws the whole bitmap, stretched into bounds without keeping its
            // aspect ratio.
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }
}
