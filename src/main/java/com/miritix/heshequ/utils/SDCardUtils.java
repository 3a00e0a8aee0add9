/*
 * Returns the external storage root as an absolute path that ends with a separator, so callers
 * append names directly.
 */
package com.miritix.heshequ.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD 卡路径
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * SD 卡根目录，以分隔符结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
