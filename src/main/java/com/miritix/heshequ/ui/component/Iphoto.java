/*
 * Callback receiving a chosen image as a Bitmap and as a file with its name.
 */
package com.miritix.heshequ.ui.component;

import android.graphics.Bitmap;

import java.io.File;

public interface Iphoto {

	public void complete(Bitmap bitmap);

	public void reFile(File file,String fileName);
}
