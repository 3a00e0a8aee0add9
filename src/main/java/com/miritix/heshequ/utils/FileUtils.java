/*
 * Turns image Uris into file paths and writes bitmaps as JPEG files into the photo folder under
 * external storage. getPath resolves file Uris directly and content Uris through one media-store
 * column. saveBitmap creates the folder when it is missing.
 */
package com.miritix.heshequ.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具
 */
public class FileUtils {

    /** 压缩图保存目录 */
    public static final String SDPATH = SDCardUtils.getSDCardPath() + "photo" + File.separator;

    private FileUtils() {
    }

    /**
     * 由 Uri 得到文件路径：file 直接取路径，content 查媒体库的 _data 列，查不到返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = { MediaStore.Images.Media.DATA };
            // Only the _data column is requested, and a provider may return no cursor, which is
            // handled next.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                // An empty cursor falls through to the final null, and the finally block closes
                // the cursor on every path, including the early return.
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 把图片以 JPEG 存到 SDPATH 下，文件名为 picName.JPEG
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        if (bm == null) {
            return;
        }
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders.
            dir.mkdirs();
        }
        // An existing file of the same name is overwritten, e.g. picName "a1" writes SDPATH +
        // "a1.JPEG".
        File f = new File(dir, picName + ".JPEG");
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                // 90 is the JPEG quality on a 0 to 100 scale.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                // Closing in finally releases the stream even when flush throws.
                out.close();
            }
        } catch (IOException e) {
            // Write failures are only printed, so callers get no signal that the file is missing.
            e.printStackTrace();
        }
    }
}
