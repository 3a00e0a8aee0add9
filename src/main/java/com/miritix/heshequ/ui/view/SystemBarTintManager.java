/*
 * Subclasses the chat module's SystemBarTintManager without adding behavior, so both share one
 * implementation.
 */
package com.miritix.heshequ.ui.view;

import android.app.Activity;

/**
 * 4.4+ 沉浸式状态栏，与聊天部分共用实现
 */
public class SystemBarTintManager extends com.dradano.im.view.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
