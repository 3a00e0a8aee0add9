/*
 * Full-screen activity that shows one image, named by the "path" extra of the intent that started
 * it, through the shared ImageLoader, and closes when that image is tapped.
 */
package com.dradano.im.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talnedor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageQueryActivity extends Activity implements OnClickListener {

	private ImageView image;
	/**
	 * Builds new options on each call. The same placeholder drawable appears while loading, for an
	 * empty URI and on failure. Results are cached in memory and on disk, EXIF orientation is
	 * applied, and a corner radius of 0 leaves the bitmap square.
	 */
	public DisplayImageOptions getImageLoaderOption() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.rc_default_img_text)
				// 资源标识符
				.showImageForEmptyUri(R.drawable.rc_default_img_text)
				// 资源标识符
				.showImageOnFail(R.drawable.rc_default_img_text)
				// 资源标识符
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because a window rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_query);
        image = (ImageView) findViewById(R.id.iamge_query_iamge);
        String path = getIntent().getStringExtra("path");
        // Without a path or a matching view, nothing is loaded and no click listener is set, so
        // only the back key closes the screen.
        if (path!=null && image!=null) {
        	image.setOnClickListener(this);
        	ImageLoader.getInstance().displayImage(path,image,getImageLoaderOption());
		}
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}
	
	
}
