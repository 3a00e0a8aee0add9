/*
 * Gives fragment-based activities the same status-bar setup as BaseActivity, without view
 * injection or screen metrics. onCreate caches the application, calls onInitLayoutBefore and
 * onInitLayoutAfter, then on API 19+ always makes the status bar translucent, tints it with
 * getColorResourceId and passes the bar configuration to onBuildVersionGT_KITKAT. BitmapUtils is
 * created last, after both hooks have run.
 */
package com.miritix.heshequ.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.miritix.heshequ.HexiApplicationContext;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.BitmapUtils;

public abstract class BaseFragmentActivity extends FragmentActivity {

	protected HexiApplicationContext application = null;

	public Activity activity;

	private BitmapUtils bitmapUtils;

	/* 4.4+ 开启沉浸式状态栏 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		application = (HexiApplicationContext) getApplication();
		activity = this;
		onInitLayoutBefore();
		// No ViewUtils.inject call here, so subclasses must look up their own views.
		onInitLayoutAfter();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			// 使用颜色资源
			tintManager.setStatusBarTintResource(getColorResourceId());
			// Unlike BaseActivity there is no startImmersiveStatus check, so every subclass gets
			// the translucent bar on API 19+.
			onBuildVersionGT_KITKAT(tintManager.getConfig());
		}
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.hx_loodding);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.hx_loodding);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	protected void onInitLayoutBefore() {
	};

	protected abstract void onInitLayoutAfter();

	protected int getColorResourceId() {
		return R.color.opacity;
	}

	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected abstract void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig);

}
