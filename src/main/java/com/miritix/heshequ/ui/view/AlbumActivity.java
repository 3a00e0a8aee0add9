/*
 * Image picker over the device media store. loadBuckets groups the existing image files into
 * albums, and one grid with one adapter shows either the album list or a single album's images,
 * depending on whether bucket is null. Taps toggle images into picked, capped by limit, which
 * counts what Bimp already holds; the done button appends picked to Bimp.drr in tap order and
 * finishes, leaving display and upload to the caller.
 */
package com.miritix.heshequ.ui.view;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miritix.shequzhushou.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选图：按相册（bucket）列出媒体库中的图片，可多选，
 * 点"完成"把选中的路径加到 Bimp.drr 后关闭，由商品页 onRestart 时加载上传
 */
public class AlbumActivity extends Activity {

	/** 商品图片最多 9 张 */
	private static final int MAX_COUNT = 9;

	private TextView album_title;
	private Button album_ok;
	private GridView album_grid;
	private AlbumAdapter adapter;

	private List<ImageBucket> buckets = new ArrayList<ImageBucket>();
	/** 当前打开的相册，null 时显示相册列表 */
	private ImageBucket bucket;
	/** 按点选顺序记下的路径 */
	private List<String> picked = new ArrayList<String>();
	/** 本次还能选几张 */
	private int limit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hx_album_activity);
		// 已显示的加上已选还未加载的
		limit = MAX_COUNT - Bimp.bmp.size() - (Bimp.drr.size() - Bimp.max);

		album_title = (TextView) findViewById(R.id.album_title);
		album_ok = (Button) findViewById(R.id.album_ok);
		album_grid = (GridView) findViewById(R.id.album_grid);
		findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		album_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Paths are added in the order they were tapped; leaving by back adds nothing.
				Bimp.drr.addAll(picked);
				finish();
			}
		});

		loadBuckets();
		adapter = new AlbumAdapter();
		album_grid.setAdapter(adapter);
		album_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In album-list mode the position indexes buckets; opening an album only switches
				// mode and redraws.
				if (bucket == null) {
					bucket = buckets.get(position);
					showPage();
					return;
				}
				ImageItem item = bucket.imageList.get(position);
				// isSelected lives on the ImageItem and picked on the activity, so selections
				// survive leaving and reopening an album.
				if (item.isSelected) {
					item.isSelected = false;
					// Removes the first path string equal to this one.
					picked.remove(item.imagePath);
				} else if (picked.size() >= limit) {
					Toast.makeText(AlbumActivity.this, "最多只能上传" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
					return;
				} else {
					item.isSelected = true;
					picked.add(item.imagePath);
				}
				showPage();
			}
		});
		showPage();
	}

	@Override
	public void onBackPressed() {
		// 在相册里时先回到相册列表
		if (bucket != null) {
			bucket = null;
			showPage();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 读媒体库的图片，按 bucket 分组；文件已不存在的跳过
	 */
	private void loadBuckets() {
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		// Rows come newest-modified first, so the LinkedHashMap keeps albums ordered by their
		// newest image and each album's list runs from newest to oldest.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// With no cursor, buckets stays empty and the grid shows nothing.
		if (cursor == null) {
			return;
		}
		Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		try {
			int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
			int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
			int bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			while (cursor.moveToNext()) {
				String path = cursor.getString(dataIndex);
				// Rows with no path, or whose file is gone, are skipped, so they never create an
				// album.
				if (path == null || !new File(path).isFile()) {
					continue;
				}
				String bucketId = cursor.getString(bucketIdIndex);
				ImageBucket b = map.get(bucketId);
				// An album is created only when its first image is added, so every bucket holds at
				// least one image.
				if (b == null) {
					b = new ImageBucket();
					b.bucketName = cursor.getString(bucketNameIndex);
					b.imageList = new ArrayList<ImageItem>();
					map.put(bucketId, b);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(idIndex);
				item.imagePath = path;
				b.imageList.add(item);
				// count tracks the size of imageList and is shown in the album label.
				b.count++;
			}
		} finally {
			// finally closes the cursor even when getColumnIndexOrThrow throws for a missing
			// column.
			cursor.close();
		}
		buckets.addAll(map.values());
	}

	/** 刷新标题、完成按钮和网格 */
	private void showPage() {
		album_title.setText(bucket == null ? "相册" : bucket.bucketName);
		// Math.max hides a negative limit, e.g. a limit of -1 shows as 0.
		album_ok.setText("完成(" + picked.size() + "/" + Math.max(limit, 0) + ")");
		adapter.notifyDataSetChanged();
	}

	/** 按 2 的倍数缩小读取，边长不超过 200；读不了返回 null */
	private static Bitmap thumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(path, options);
		int scale = 1;
		// Halve until both sides fit in 200 px: a 1000x600 image goes through scales 1, 2, 4
		// (250x150, still too wide) and 8 (125x75), so inSampleSize is 8. If the bounds pass
		// fails, the sizes are left zero or negative, scale stays 1, and the second decode
		// decides.
		while ((options.outWidth / scale) > 200 || (options.outHeight / scale) > 200) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return decode(path, options);
	}

	/**
	 * Returns null when the file cannot be opened or read, and BitmapFactory itself returns null
	 * for data it cannot decode; the stream is closed in finally.
	 */
	private static Bitmap decode(String path, BitmapFactory.Options options) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	private class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// getCount and getItem use the same bucket switch as the click handler, so positions
			// refer to what is on screen.
			return bucket == null ? buckets.size() : bucket.imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return bucket == null ? buckets.get(position) : bucket.imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.hx_album_item, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.album_item_image);
			TextView text = (TextView) convertView.findViewById(R.id.album_item_text);
			if (bucket == null) {
				ImageBucket b = buckets.get(position);
				// The cover is the album's first image, which is its newest; every bucket has at
				// least one image.
				image.setImageBitmap(thumbnail(b.imageList.get(0).imagePath));
				text.setText(b.bucketName + "(" + b.count + ")");
			} else {
				ImageItem item = bucket.imageList.get(position);
				// A failed decode passes null here, which leaves the ImageView empty.
				image.setImageBitmap(thumbnail(item.imagePath));
				text.setText(item.isSelected ? "已选" : "");
			}
			return convertView;
		}
	}
}
