/*
 * Runs the drawing flow under Robolectric: the category grid, the picture grid, painting and
 * saving, and deleting saved drawings. Every screen opens through open, which takes the activity
 * through full setup and then drains the main looper so posted work finishes before the asserts.
 * The expectations depend on the test assets: two categories with Animals first, two pictures in
 * Animals with cat.png first, and cat.png at 64 by 64 pixels.
 */
package com.norridex.drawingbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DrawingFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void categoryGridListsAssetFoldersAndOpensOne() {
        Activity screen = open(SelectCategoryScreen.class, new Intent());
        RecyclerView grid = screen.findViewById(R.id.rvCategory);
        // Exactly two categories are expected, with Animals at position 0.
        assertEquals(2, grid.getAdapter().getItemCount());
        TextView first = (TextView) grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Animals", first.getText().toString());
        // Equal gaps between the two columns, none at the edges
        RecyclerView.LayoutManager layout = grid.getLayoutManager();
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        // The expected order is the first tile's left and right, then the second tile's. 0, 25,
        // 25, 0 matches GridSpacingItemDecoration without edges for two columns with a spacing of
        // 50.
        assertArrayEquals(new int[]{0, 25, 25, 0}, new int[]{layout.getLeftDecorationWidth(first),
                layout.getRightDecorationWidth(first), layout.getLeftDecorationWidth(second), layout.getRightDecorationWidth(second)});
        // The click goes through the ViewHolder's listener, so the next started activity shows
        // what the screen did with position 0.
        first.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectDrawingScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("Animals", next.getStringExtra("category_name"));
    }

    @Test
    public void pictureGridListsTheCategoryAndOpensOne() {
        Activity screen = open(SelectDrawingScreen.class, new Intent().putExtra("category_name", "Animals"));
        RecyclerView grid = screen.findViewById(R.id.rv_drawing);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrawingScreen.class.getName(), next.getComponent().getClassName());
        // The picture path is the category folder under categories, joined with the file name.
        assertEquals("categories/Animals/cat.png", next.getStringExtra("imagepath"));
    }

    @Test
    public void drawnStrokeIsSavedAsANewPng() {
        DrawingScreen screen = open(DrawingScreen.class, new Intent().putExtra("imagepath", "categories/Animals/cat.png"));
        // DOWN at 0 and then MOVE at the view's full width draw one diagonal from corner to
        // corner, which DrawingView maps onto the picture.
        touch(screen.drawingView, MotionEvent.ACTION_DOWN, 0);
        touch(screen.drawingView, MotionEvent.ACTION_MOVE, screen.drawingView.getWidth());
        screen.findViewById(R.id.btnSave).performClick();
        // Idling runs any work the click posted before the folder is read.
        shadowOf(Looper.getMainLooper()).idle();
        String[] saved = Constants.getMyArtworksDirectory(app).list();
        // One file means the save created a new PNG, which assumes the folder started empty.
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(new File(Constants.getMyArtworksDirectory(app), saved[0]).getPath());
        // 64 by 64 shows that the saved image keeps the picture's own size, not the view's.
        assertEquals(64, png.getWidth());
        assertEquals(64, png.getHeight());
    }

    @Test
    public void deletingTheFirstTwiceRemovesBothDrawings() throws Exception {
        File dir = Constants.getMyArtworksDirectory(app);
        // Empty files are enough, because the adapter lists names only and decoding an empty file
        // just yields no bitmap.
        new File(dir, "a.png").createNewFile();
        new File(dir, "b.png").createNewFile();
        Activity screen = open(MyDrawingScreen.class, new Intent());
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Both holders are taken before any delete. After the first delete, the second holder has
        // moved to position 0, so its click must remove the remaining drawing rather than a stale
        // index.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        first.itemView.findViewById(R.id.btnDelete).performClick();
        second.itemView.findViewById(R.id.btnDelete).performClick();
        // An empty folder shows that both files were removed from disk, not only from the grid.
        assertArrayEquals(new String[0], dir.list());
        // A count of 0 shows the adapter's list shrank along with the files.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible. The idle after it lets layout
        // create the view holders the tests look up.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void touch(DrawingView view, int action, float at) {
        // y is scaled by height over width, so at the view's width the point lands at the view's
        // height and the stroke becomes the view's diagonal.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, view.getHeight() * at / view.getWidth(), 0));
    }
}
