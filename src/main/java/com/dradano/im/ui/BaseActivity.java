package com.dradano.im.ui;

/**
 * 聊天界面的基类，与应用的界面基类相同
 */
public abstract class BaseActivity extends com.miritix.heshequ.ui.BaseActivity {
}
