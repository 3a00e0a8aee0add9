/*
 * Sets up every activity that extends it. onCreate caches the application, runs the
 * onInitLayoutBefore hook, injects the @ContentView layout and @ViewInject/@OnClick members
 * through xUtils, and configures BitmapUtils. It then records screen metrics and calls
 * onInitLayoutAfter, so subclasses see views and metrics ready. On API 19+, when
 * startImmersiveStatus returns true, the status bar becomes translucent and tinted with
 * getColorResourceId, and the bar configuration goes to onBuildVersionGT_KITKAT.
 */
package com.miritix.heshequ.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.miritix.heshequ.HexiApplicationContext;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;

public abstract class BaseActivity extends Activity {


	protected String TAG = this.getClass().getSimpleName();// 获得类名

	protected HexiApplicationContext application = null;

	public Activity activity;

	protected BitmapUtils bitmapUtils;
    //屏幕信息测量
	public static DisplayMetrics dm;// 屏幕信息
	public static int densityDpi = 0;// 屏幕像素密度
	public static int widthPixels = 0;// 屏幕宽度
	public static int heightPixels = 0;// 屏幕高度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (HexiApplicationContext) getApplication();
		activity = this;
		// Runs before injection, so @ViewInject fields are still null inside this hook.
		onInitLayoutBefore();
		ViewUtils.inject(this); // 注入view和事件
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.hx_loodding);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.hx_loodding);
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		loadInfo();
		onInitLayoutAfter();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (startImmersiveStatus()) {
				setTranslucentStatus(true);
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				// 使用颜色资源
				tintManager.setStatusBarTintResource(getColorResourceId());
				// Called only on API 19+ with immersive mode on, so subclasses cannot rely on it
				// running on older devices.
				onBuildVersionGT_KITKAT(tintManager.getConfig());
			}
		}
	}
    //测量屏幕信息
	private void loadInfo() {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		densityDpi = dm.densityDpi;
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
	}

	protected void onInitLayoutBefore() {

	};
	//init 各种view
	protected abstract void onInitLayoutAfter();
    //4.4以上是否启用沉浸式状态栏
	public boolean startImmersiveStatus() {
		return true;
	}
    //4.4+给状态栏着色
	protected int getColorResourceId() {
		return R.color.opacity;
	}
	//4.4+的沉浸式状态实现具体方法
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// OR sets and AND-NOT clears only the translucent-status bit, leaving the window's other
		// flags untouched.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected abstract void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig);

}
