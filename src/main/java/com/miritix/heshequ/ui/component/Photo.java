/*
 * Bottom popup offering camera, album, cancel and an optional delete action, kept as one static
 * instance tied to the activity that created it. Camera and album clicks pass the size, aspect and
 * crop settings to PhotoHandler. PhotoHandler reads this instance back through getInstance and
 * reports the image to the listener set with setCompleteListener, while delete reports nulls
 * straight to that listener. Most setters return this, so calls chain, e.g.
 * create(a).setWidth(300).setCompleteListener(l).showOn(v). Also saves or deletes a bitmap file
 * under the SD card path.
 */
package com.miritix.heshequ.ui.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miritix.heshequ.utils.SDCardUtils;
import com.miritix.shequzhushou.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 图片选择器
 */
@SuppressLint("NewApi")
public class Photo implements Serializable {
	private static final long serialVersionUID = 7840900861071229237L;
	public static String SER_KEY = "SER_KEY";

	/**
	 * Shared with PhotoHandler through getInstance; it is null until create runs, then holds the
	 * source activity and listener until replaced.
	 */
	private static Photo photo;

	private PopupWindow popWindow;

	private TextView cameraBtn;

	private TextView albumBtn;

	private TextView cancleBtn;

	private TextView DeleteBtn;

	private View DeleteBtnXian;

	/**
	 * Default output size in pixels, sent on to the crop screen as outputX and outputY.
	 */
	private int width = 250;

	private int height = 250;

	/**
	 * 截图宽高比例 X方向比例
	 */
	private int aspectX = 1;
	/**
	 * Y方向比例
	 */
	private int aspectY = 1;

	/**
	 * When false, PhotoHandler decodes the full image instead of starting a crop.
	 */
	private boolean crop = true;

	private Activity sourceActivity;

	/**
	 * Must be set before any action completes, since goDelete and PhotoHandler call it directly.
	 */
	public Iphoto iphoto;

	public int getWidth() {
		return width;
	}

	public Photo setCrop(boolean crop) {
		this.crop = crop;
		return this;
	}

	public Photo setWidth(int width) {
		this.width = width;
		return this;
	}

	public int getHeight() {
		return height;
	}

	public Photo setHeight(int height) {
		this.height = height;
		return this;
	}

	public int getAspectX() {
		return aspectX;
	}

	public void setAspectX(int aspectX) {
		this.aspectX = aspectX;
	}

	public int getAspectY() {
		return aspectY;
	}

	public void setAspectY(int aspectY) {
		this.aspectY = aspectY;
	}

	/**
	 * Needs the views built by the constructor, so call it after create; it shows or hides
	 * DeleteBtn and DeleteBtnXian together.
	 */
	public Photo setShowDelete(boolean DeleteBtnFlag) {
		if (DeleteBtnFlag) {
			this.DeleteBtn.setVisibility(View.VISIBLE);
			this.DeleteBtnXian.setVisibility(View.VISIBLE);
		} else {
			this.DeleteBtn.setVisibility(View.GONE);
			this.DeleteBtnXian.setVisibility(View.GONE);
		}
		return this;
	}

	public Photo setCompleteListener(Iphoto iPhoto) {
		this.iphoto = iPhoto;
		return this;
	}

	/**
	 * Returns null before the first create.
	 */
	public static Photo getInstance() {
		return photo;
	}

	private Photo(Activity activity) {
		this.sourceActivity = activity;
		View popWindowView = sourceActivity.getLayoutInflater().inflate(
				R.layout.hx_photo_select, null);
		// Touches that reach the content view itself, rather than a button that consumes them,
		// dismiss the popup; returning false leaves the event unconsumed.
		popWindowView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popWindow != null && popWindow.isShowing()) {
					popWindow.dismiss();
				}
				return false;
			}
		});
		cameraBtn = (TextView) popWindowView.findViewById(R.id.photo_camera_btn);
		cameraBtn.setOnClickListener(new OnclickListener(
				ButtonType.CAMERA_BTN));
		albumBtn = (TextView) popWindowView.findViewById(R.id.photo_album_btn);
		albumBtn.setOnClickListener(new OnclickListener(ButtonType.ALBUM_BTN));
		cancleBtn = (TextView) popWindowView.findViewById(R.id.photo_cancle_btn);
		cancleBtn.setOnClickListener(new OnclickListener(ButtonType.CANCLE_BTN));
		DeleteBtn = (TextView) popWindowView
				.findViewById(R.id.photo_delete_btn);
		DeleteBtnXian = popWindowView
				.findViewById(R.id.photo_delete_btn_xian);
		DeleteBtn.setOnClickListener(new OnclickListener(
				ButtonType.DELETE_BTN));
		// The final true makes the popup focusable, and with outside touch enabled a tap outside
		// dismisses it.
		popWindow = new PopupWindow(popWindowView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setAnimationStyle(R.style.photo_from_down);
	}

	/**
	 * Builds the popup for the first call from each activity; later calls from that activity get
	 * the same instance, and one from another activity replaces it.
	 */
	public static Photo create(Activity activity) {
		// A new activity gets a fresh popup from its own inflater, and the listener is not carried
		// over, so it must be set again.
		if (photo == null || photo.sourceActivity != activity) {
			photo = new Photo(activity);
		}
		return photo;
	}

	public Photo showOn(View parent) {
		popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return this;
	}

	private void goCamera() {
		goHandlerActivity(ButtonType.CAMERA_BTN);
	}

	private void goAlbum() {
		goHandlerActivity(ButtonType.ALBUM_BTN);
	}
	
	private void goDelete() {
		// Reports removal as a null file and null name, with no bitmap callback.
		iphoto.reFile(null,null);
		this.setCompleteListener(iphoto);
	}

	/**
	 * PhotoHandler reads these extras in onCreate; actionType is the ButtonType key, 1 for camera
	 * and 2 for album.
	 */
	private void goHandlerActivity(ButtonType buttonType) {
		Intent intent = new Intent(sourceActivity, PhotoHandler.class);
		intent.putExtra("actionType", buttonType.getKey());
		intent.putExtra("width", width);
		intent.putExtra("height", height);
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("crop", crop);
		// Started without asking for a result, because PhotoHandler delivers the image through the
		// static instance instead.
		sourceActivity.startActivity(intent);
	}

	class OnclickListener implements View.OnClickListener {

		private ButtonType buttonType;

		public OnclickListener(ButtonType buttonType) {
			this.buttonType = buttonType;
		}

		@Override
		public void onClick(View v) {
			// Each action button dismisses the popup after acting, and cancel only dismisses it.
			switch (buttonType) {
			case CAMERA_BTN: {
				goCamera();
				popWindow.dismiss();
				break;
			}
			case ALBUM_BTN: {
				goAlbum();
				popWindow.dismiss();
				break;
			}
			case CANCLE_BTN: {
				popWindow.dismiss();
				break;
			}
			case DELETE_BTN: {
				goDelete();
				popWindow.dismiss();
				break;
			}

			}
		}

	}

	/**
	 * Keys travel as int intent extras and are turned back into constants by valueOf(int).
	 */
	public static enum ButtonType {
		CAMERA_BTN(1, "相机"), ALBUM_BTN(2, "相册"), CANCLE_BTN(3, "取消"), DELETE_BTN(
				4, "删除");

		private int key;
		private String note;

		private ButtonType(int key, String note) {
			this.key = key;
			this.note = note;
		}

		/**
		 * Overloads the enum's generated valueOf(String); an unknown key such as 0 returns null.
		 */
		public static ButtonType valueOf(int key) {
			ButtonType buttonType = null;
			switch (key) {
			case 1: {
				buttonType = CAMERA_BTN;
				break;
			}
			case 2: {
				buttonType = ALBUM_BTN;
				break;
			}
			case 3: {
				buttonType = CANCLE_BTN;
				break;
			}
			case 4: {
				buttonType = DELETE_BTN;
				break;
			}
			}
			return buttonType;
		}

		public int getKey() {
			return key;
		}

		public void setKey(int key) {
			this.key = key;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}

	}
	
	/**
	 * Writes the bitmap as PNG to the SD card path with bitName appended directly, replacing any
	 * old file. Returns that path, or null when compression fails or the file cannot be opened;
	 * the quality 90 has no effect on lossless PNG.
	 */
	public String saveBitmap(Bitmap bitmap ,String bitName){
		String sdpath=null;
		try {
			File f = new File(SDCardUtils.getSDCardPath() + bitName);
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(f);
			if(bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)){
				out.flush();
				out.close();
				sdpath=SDCardUtils.getSDCardPath() + bitName;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sdpath;
	}
	
	/**
	 * Uses the same path rule as saveBitmap; a file that does not exist is simply left alone.
	 */
	public void deleteBitmap(String bitName){
		File f = new File(SDCardUtils.getSDCardPath() + bitName);
		f.delete();
	}
}
