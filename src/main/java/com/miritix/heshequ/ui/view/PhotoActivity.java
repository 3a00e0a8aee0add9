/*
 * Full-screen preview of the selected bitmaps. onCreate copies Bimp.bmp into a local list, pages
 * through it with a ViewPager that starts at the "ID" extra, and keeps an "n/total" counter in
 * step with the current page.
 */
package com.miritix.heshequ.ui.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miritix.shequzhushou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片预览：显示 Bimp.bmp，从 extra "ID" 指定的那张开始，左右滑动切换
 */
public class PhotoActivity extends Activity {

	private ViewPager photo_pager;
	private TextView photo_index;
	/** 进入时的图片快照，上传线程之后再加的不影响本页 */
	private List<Bitmap> bmp = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hx_photo_activity);
		// The copy is taken before the adapter is set, because getCount reads this local list.
		bmp.addAll(Bimp.bmp);

		photo_index = (TextView) findViewById(R.id.photo_index);
		findViewById(R.id.photo_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		photo_pager = (ViewPager) findViewById(R.id.photo_pager);
		photo_pager.setAdapter(new PhotoPagerAdapter());
		photo_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// A missing extra means page 0, and ViewPager clamps an out-of-range index into
		// 0..count-1.
		photo_pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		// Called directly because selecting the page already shown, such as 0, fires no
		// onPageSelected.
		showIndex(photo_pager.getCurrentItem());
	}

	/** 显示 "第几张/共几张" */
	private void showIndex(int position) {
		// With no images the counter reads 0/0 rather than 1/0.
		if (bmp.isEmpty()) {
			photo_index.setText("0/0");
		} else {
			photo_index.setText((position + 1) + "/" + bmp.size());
		}
	}

	private class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bmp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a fresh ImageView, returned as the page key to match the identity
			// check in isViewFromObject.
			ImageView image = new ImageView(PhotoActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setImageBitmap(bmp.get(position));
			container.addView(image, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view on destroy keeps only the pages ViewPager holds around the current
			// one.
			container.removeView((View) object);
		}
	}
}
