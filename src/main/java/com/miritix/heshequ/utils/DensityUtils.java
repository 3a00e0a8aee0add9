/*
 * Converts dp values to pixels with the context's display metrics.
 */
package com.miritix.heshequ.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 单位转换
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpVal) {
        // The int cast truncates, e.g. 1.5dp at density 1.5 gives 2.25 and then 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
