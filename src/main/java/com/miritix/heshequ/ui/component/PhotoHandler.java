/*
 * Runs the camera or gallery request chosen in Photo's popup, optionally sends the result to a
 * crop screen, and hands the image to the listener on Photo's static instance before finishing.
 * Its settings come from the intent extras Photo puts. The camera writes to a fixed temp file on
 * external storage. Requests chain: camera or album first, then crop when it is enabled, and each
 * path ends in finish.
 */
package com.miritix.heshequ.ui.component;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.miritix.heshequ.ui.component.Photo.ButtonType;
import com.miritix.heshequ.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 *	相片处理
 */
public class PhotoHandler extends Activity {
	// 照片保存名称
	private final String IMAGE_FILE_LOCATION = "SaiHoBizCameraTemp";

	/**
	 * Request codes matched in onActivityResult; crop results come back as 3 after either source.
	 */
	private final int PHOTO_REQUEST_CAREMA = 1;

	private final int PHOTO_REQUEST_ALBUM = 2;

	private final int PHOTO_REQUEST_CUT = 3;

	/**
	 * Fixed file the camera writes into through imageUri; it is deleted after a crop result.
	 */
	private File tempFile;

	private Intent cameraIntent;

	private Intent albumIntent;
	
	private Uri imageUri;
	
	private ButtonType actionType;
	
	private String fileName;
	
	private int width;
	
	private int height;
	
	/**
	 * 截图宽高比例 X方向比例
	 */
	private int aspectX;
	/**
	 * Y方向比例
	 */
	private int aspectY;
	
	private boolean crop;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fields start fresh on every new instance, so this always runs here, building the temp
		// file and its file Uri.
		if (imageUri == null) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					IMAGE_FILE_LOCATION);
			imageUri = Uri.fromFile(tempFile);
			fileName = "";
		}
		this.width = this.getIntent().getIntExtra("width", 250);
		this.height = this.getIntent().getIntExtra("height", 250);
		// Aspect defaults are 0 here while Photo sends 1, and crop skips the aspect extras when
		// both are 0.
		this.aspectX = this.getIntent().getIntExtra("aspectX", 0);
		this.aspectY = this.getIntent().getIntExtra("aspectY", 0);
		this.crop = this.getIntent().getBooleanExtra("crop", true);
		// Photo sends 1 or 2 here, and the cancel and delete keys match no case below, so nothing
		// is started.
		this.actionType = ButtonType.valueOf(this.getIntent().getIntExtra("actionType", 0));
		switch (actionType) {
		case CAMERA_BTN: {// 拍照
			if (cameraIntent == null) {
				cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Without mounted storage the camera gets no output Uri, and if storage is still
				// unusable its result ends below with a toast.
				if (isCanUseSdCard()) {
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				}
			}
			// A recreated handler (rotation, or the process restarted) waits for the first result.
			if (savedInstanceState == null) {
				startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
			}
			break;
		}
		case ALBUM_BTN: {// 相册选取
			if (albumIntent == null) {
				albumIntent = new Intent(Intent.ACTION_PICK);
				albumIntent.setType("image/*");
			}
			if (savedInstanceState == null) {
				startActivityForResult(albumIntent, PHOTO_REQUEST_ALBUM);
			}
			break;
		}
		}
		// Called after the capture or pick intent has been started (on a first create), not before.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		
		// Relies on Photo.create having run and a listener having been set. After the process was
		// restarted there is none, and no screen waits for the picture: the default case finishes.
		Photo photo = Photo.getInstance();
		switch (photo == null ? 0 : requestCode) {
		case PHOTO_REQUEST_CAREMA: {
			// A cancelled capture ends the flow with no callback.
			if (resultCode != RESULT_OK) {
				this.finish();
			} else if (isCanUseSdCard()) {
				if (crop) {
					// The crop screen reads the full-size file the camera wrote, and its result
					// arrives as PHOTO_REQUEST_CUT.
					crop(imageUri);
				}else{
					ContentResolver cr = getContentResolver();
					try {
						// Decodes the full-size temp file; if it cannot be opened, both callbacks
						// are skipped but the activity still finishes.
						Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(imageUri));
						photo.iphoto.complete(bitmap);
						// Camera results report the temp file's own path as the name.
						photo.iphoto.reFile(tempFile,tempFile.getPath());
					} catch (FileNotFoundException e) {
					}
					this.finish();
				}
			} else {
				Toast.makeText(this, "SD卡无法使用！", Toast.LENGTH_LONG).show();
				this.finish();
			}
			break;
		}
		case PHOTO_REQUEST_ALBUM: {
			if (data != null) {
				Uri uri = data.getData();
				// Keeps the picked image's file path for the crop result, since the crop reply
				// carries only the bitmap.
				fileName = FileUtils.getPath(this, uri); 
				if (crop) {
					crop(uri);
				}else{
					ContentResolver cr = getContentResolver();
					try {
						Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
						photo.iphoto.complete(bitmap);
						// The file argument is the camera temp file even for gallery picks; the
						// picked image's path is in fileName.
						photo.iphoto.reFile(tempFile,fileName);
					} catch (FileNotFoundException e) {
					}
					this.finish();
				}
			} else {
				this.finish();
			}
			break;
		}
		case PHOTO_REQUEST_CUT: {
			if (data != null) {
				// Because return-data is true, the crop screen returns the bitmap inline in the
				// data extra rather than as a file.
				Bitmap bitmap = data.getParcelableExtra("data");
				photo.iphoto.complete(bitmap);
				// 返回文件
				photo.iphoto.reFile(tempFile,fileName);
			}
			// finish only schedules closing, so the temp-file delete below still runs.
			this.finish();
			// 删除本地文件
			try {
				tempFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		default: {
			this.finish();
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void crop(Uri uri) {
		// The result returns through onActivityResult as PHOTO_REQUEST_CUT, and if only one aspect
		// value is positive, the other is sent as 0.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		if (aspectX > 0 || aspectY > 0) {
			intent.putExtra("aspectX", aspectX);
			intent.putExtra("aspectY", aspectY);
		}
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 判断SD卡是否可用
	 */
	private boolean isCanUseSdCard() {
		try {
			// Any exception while reading the state counts as unusable storage.
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
