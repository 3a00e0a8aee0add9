/*
 * Supplies the device-side fakes and gestures that the goods screen tests share. A content
 * provider serves a static list of PNG files as media-store image rows for the album, and picture
 * both writes those files and registers the provider. The two pick helpers walk the album and
 * gallery flows through the activities each tap starts. The remaining helpers read and type text,
 * submit, pick drop-down rows, drain the main looper after background work, and draw a drag. The
 * image list is static, so it is emptied after every test.
 */
package com.miritix.heshequ.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.ui.component.PhotoHandler;
import com.miritix.heshequ.ui.component.image.PublishPhotoHandler;
import com.miritix.heshequ.ui.view.AlbumActivity;
import com.miritix.shequzhushou.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The phone's part of the goods screens: pictures in the media store, the photo pickers, a pull on a list. */
public abstract class GoodsTestSupport extends AppTestSupport {

    /** The media store's images: the rows AlbumActivity reads. */
    public static class Media extends ContentProvider {
        /**
         * Shared by picture, query and clearMedia; the order of adds is the row order the album
         * sees.
         */
        static final List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds one row per image, filling each requested column by its name. _data gets the
            // file path, bucket_display columns get "Camera", other bucket columns get "1", and
            // anything else gets the row index. The bucket_display check must come first because
            // those names also start with "bucket". Example: for projection {_id, _data,
            // bucket_id}, row 0 is 0, its path, "1".
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < images.size(); i++) {
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    row.add(column.equals("_data") ? images.get(i).getPath() : column.startsWith("bucket_display") ? "Camera" : column.startsWith("bucket") ? "1" : i);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /** The media scanner, asked when a camera gets a file to write: the file stays where it is. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Echoes the argument back as a file Uri under EXTRA_STREAM, so the caller writes to
            // the very path it asked about.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture taken with the phone's camera: a PNG of one colour, in the media store. */
    protected File picture(String name, int width, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name + ".png");
        // Height is fixed at 30 pixels, so pictures differ only by width and colour.
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the provider under authority "media" only with a test's first picture, because
        // clearMedia empties the list after each test.
        if (Media.images.isEmpty()) {
            Robolectric.setupContentProvider(Media.class, "media");
        }
        Media.images.add(file);
        return file;
    }

    @org.junit.After
    public void clearMedia() {
        Media.images.clear();
    }

    /** The add cell of a goods picture grid, 相册, then the album: its one bucket, the pictures at these rows, 完成; back on the screen. */
    protected void pickFromAlbum(ActivityController<? extends Activity> screen, GridView grid, int... rows) {
        // The last cell of the grid is the add cell, so count minus one picks it however many
        // pictures are already shown.
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        latestPopup().getContentView().findViewById(R.id.photo_album_btn).performClick();
        Intent handler = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PublishPhotoHandler.class.getName(), handler.getComponent().getClassName());
        Activity publish = Robolectric.buildActivity(PublishPhotoHandler.class, handler).setup().get();
        Intent albumIntent = shadowOf(publish).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        GridView buckets = album.findViewById(R.id.album_grid);
        // Position 0 opens the single bucket, since every row reports bucket "1". The given rows
        // are then positions in that bucket's pictures.
        buckets.performItemClick(null, 0, 0);
        for (int row : rows) {
            buckets.performItemClick(null, row, 0);
        }
        album.findViewById(R.id.album_ok).performClick();
        // Cycling the screen's lifecycle plays the return from the album, because no activity
        // result is delivered to the screen itself.
        screen.pause().stop().restart().start().resume();
    }

    /** After a tap that opens the Photo pop-up: 相册, and the gallery answers this file. */
    protected void pickWithPhoto(Activity screen, File file) {
        latestPopup().getContentView().findViewById(R.id.photo_album_btn).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoHandler.class.getName(), intent.getComponent().getClassName());
        PhotoHandler handler = Robolectric.buildActivity(PhotoHandler.class, intent).setup().get();
        Intent pick = shadowOf(handler).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer goes to the handler, not the screen, as RESULT_OK with the file's
        // Uri as data.
        shadowOf(handler).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    protected static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String submit(Activity screen) {
        screen.findViewById(R.id.tv_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the drop-down under this view and picks the row. */
    protected static void choose(Activity screen, int id, int row) {
        screen.findViewById(id).performClick();
        ListView rows = latestPopup().getContentView().findViewById(R.id.listview);
        // The rows may still be loading, so it waits until the adapter holds the zero-based row
        // before clicking it.
        waitFor(() -> rows.getAdapter().getCount() > row);
        rows.performItemClick(null, row, 0);
    }

    /** Lets a worker's last message after a condition it set reach the screen. */
    protected static void settle() throws InterruptedException {
        // The sleep gives the background thread time to post its message, and idling the main
        // looper then runs it.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A finger drawn down (dy > 0) or up the view. */
    protected static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // A downward drag starts 10 pixels from the top and an upward one 10 from the bottom. For
        // dy 300 on a 500-pixel view the points are 10, 160, 310; for dy -300 they are 490, 340,
        // 190.
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }
}
