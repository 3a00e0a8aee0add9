/* Stand-in for xUtils (not served by any registry): loads a bitmap from a url or a file into a view. */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loadingImage;
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    /**
     * Each call decodes the url or file again: unlike xUtils, which keeps loaded bitmaps in memory
     * and disk caches, this stub caches nothing.
     */
    public <T extends View> void display(final T container, final String uri) {
        show(container, null, loadingImage);
        final int failedImage = loadFailedImage;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = uri.startsWith("http") ? new URL(uri).openStream() : new FileInputStream(uri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = bitmapConfig;
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                    in.close();
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(container, loaded, failedImage);
                    }
                });
            }
        });
    }

    private void show(View container, Bitmap bitmap, int resId) {
        if (bitmap == null && resId == 0) {
            return;
        }
        if (container instanceof ImageView) {
            if (bitmap != null) {
                ((ImageView) container).setImageBitmap(bitmap);
            } else {
                ((ImageView) container).setImageResource(resId);
            }
        } else if (bitmap != null) {
            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        } else {
            container.setBackgroundResource(resId);
        }
    }
}
