/*
 * Adds a full-width view, as tall as the system status bar, to the top of the activity's decor
 * view, hidden until tinting is enabled. Its colour comes from a background resource.
 * SystemBarConfig reads the status bar height once from the platform dimension resource.
 */
package com.dradano.im.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 4.4+ 沉浸式状态栏：在状态栏下方放一块着色的视图
 */
public class SystemBarTintManager {

	private final SystemBarConfig config;
	private final View statusBarTintView;

	public SystemBarTintManager(Activity activity) {
		config = new SystemBarConfig(activity);
		statusBarTintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		// The decor view is a FrameLayout, so TOP gravity pins the tint to the top edge.
		params.gravity = Gravity.TOP;
		statusBarTintView.setLayoutParams(params);
		// Stays hidden until setStatusBarTintEnabled(true).
		statusBarTintView.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		statusBarTintView.setBackgroundResource(res);
	}

	public SystemBarConfig getConfig() {
		return config;
	}

	/**
	 * 系统栏的尺寸
	 */
	public static class SystemBarConfig {

		private final int statusBarHeight;

		public SystemBarConfig(Activity activity) {
			Resources res = activity.getResources();
			// getIdentifier returns 0 when the platform has no such dimension, and the height then
			// falls back to 0 px.
			int id = res.getIdentifier("status_bar_height", "dimen", "android");
			statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
		}

		public int getStatusBarHeight() {
			return statusBarHeight;
		}
	}
}
