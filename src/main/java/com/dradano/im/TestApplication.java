/*
 * Application subclass that adds nothing to the platform's default start-up.
 */
package com.dradano.im;

import android.app.Application;

public class TestApplication extends Application  {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
