/*
 * Acts as a go-between activity that PubulishPhoto starts, with the picture settings passed as
 * intent extras. onCreate reads those settings and then does one of two things: it forwards to
 * AlbumActivity and finishes, or it launches the system camera, which writes into a fixed file on
 * external storage. Camera and crop results come back through onActivityResult. There the picture
 * may first go through the system crop screen, and in the end a Bitmap goes to the iphoto listener
 * of the shared PubulishPhoto instance before this activity finishes. Uncropped camera captures
 * are also counted in Bimp.TakePhotocount, and they are refused once Bimp.drr holds 9 entries.
 */
package com.miritix.heshequ.ui.component.image;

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

import com.miritix.heshequ.ui.view.AlbumActivity;
import com.miritix.heshequ.ui.view.Bimp;

import java.io.File;
import java.io.FileNotFoundException;

public class PublishPhotoHandler extends Activity {

	public static int count = 0;

	/**
	 * 图片存储文件路径
	 */
	private final String IMAGE_FILE_LOCATION = "SaiHoBizCameraTemp";
	
	/**
	 * 宽度
	 */
	private int width;
	private int height;
	
	/**
	 * 宽高比例
	 */
	private int aspectX;
	private int aspectY;
	private boolean crop;
	
	private Intent cameraIntent;
	private Intent albumIntent;
	
	private int position;
	
	/**
	 * 相机拍摄
	 */
	private final int PHOTO_REQUEST_CAREMA =1;  
	
	/**
	 * 图库
	 */
	private final int PHOTO_REQUEST_ALBUM =2;  
	
	/**
	 * 裁剪
	 */
	private final int PHOTO_REQUEST_CUT =3;  
	
	/**
	 * 照相保存临时文件
	 */
	private File tempFile;
	
	/**
	 * 临时图片URI
	 */
	private Uri imageUri;  
	
	/**
	 * 获取还是编辑
	 */
	PubulishPhoto.ButtonType actionType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		/**
		 * 初始化一个临时文件
		 */
		if (imageUri == null) {
			// Every capture reuses the same file name, so each photo overwrites the last one; the
			// crop branch deletes this file afterwards.
			tempFile =  new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_LOCATION); 
			imageUri = Uri.fromFile(tempFile);
		}
		
		// 获取宽度值
		this.width = this.getIntent().getIntExtra("width", 250);
		this.height = this.getIntent().getIntExtra("height", 250);
		// A default of 0 for both means crop() sends no aspect extras, so cropping is free-form
		// when the extras are missing.
		this.aspectX = this.getIntent().getIntExtra("aspectX", 0);
		this.aspectY = this.getIntent().getIntExtra("aspectY", 0);
		this.crop = this.getIntent().getBooleanExtra("crop", true);
		
		// The key maps as 1 to CAMERA_BTN and 2 to ALBUM_BTN, mirroring what goHandlerActivity
		// puts in the intent.
		this.actionType = PubulishPhoto.ButtonType.valueOf(this.getIntent().getIntExtra("actionType", 0));

		switch (actionType) {
		case ALBUM_BTN:// 相册获取
			// AlbumActivity is started as a normal activity and this handler finishes right away,
			// so no result comes back here for this path.
			Intent intent=new Intent(PublishPhotoHandler.this,AlbumActivity.class);
			startActivity(intent);
			finish();
			break;
		case CAMERA_BTN:// 进入相机获取
			if (cameraIntent == null){
				cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
				// Without mounted storage no EXTRA_OUTPUT is set; the camera result then reaches
				// the branch that shows the storage toast and finishes.
				if (isCanUseSdCard()) { // 有SD卡才能拍摄  
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);  
				} 
			}
			// The result returns to onActivityResult with request code 1, PHOTO_REQUEST_CAREMA. A
			// recreated handler (rotation, or the process restarted) waits for that first result.
			if (savedInstanceState == null) {
				startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA); 
			}
			break;
		default:
			break;
		}
		super.onCreate(savedInstanceState);
	}
	
	public String strCounts="计数";
	/**
	 * 处理返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The callback comes from the instance built by PubulishPhoto.create().
		// setCompleteListener must have been called on it before the result arrives. After the
		// process was restarted there is none, and no screen waits for the picture: default finishes.
		PubulishPhoto photo =PubulishPhoto.getInstance();

		switch (photo == null ? 0 : requestCode) {
		
		// 系统照相机
		case PHOTO_REQUEST_CAREMA:{  
                if (isCanUseSdCard()) { 
                	// With crop on, a successful capture goes to crop(), and the final bitmap
                	// arrives later under PHOTO_REQUEST_CUT.
                	if(this.crop && resultCode == RESULT_OK) {
                		this.crop(imageUri); // 执行图片裁剪
                	} else {
                		if(resultCode == RESULT_OK) 
                		{
                			// This caps the total at 9 pictures; for example, with 9 entries
                			// already in Bimp.drr, the new capture is dropped, a toast is shown
                			// and the handler finishes.
                			if(Bimp.drr.size() >= 9){
            					Toast.makeText(PublishPhotoHandler.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
            					finish();
            					return;
            				}
                			ContentResolver cr =this.getContentResolver(); 
                			try { 
                				// This reads the full-size picture that the camera wrote to
                				// imageUri through EXTRA_OUTPUT.
                				Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(imageUri));

                				photo.iphoto.complete(bitmap); 
                				// One marker string is added for each uncropped capture that
                				// reaches the listener.
                				Bimp.TakePhotocount.add(strCounts);
                			} catch (FileNotFoundException e) { 
                			}
                			finish();
                		} else if ( resultCode == RESULT_CANCELED) {  
                		    finish();  
                		} 
                	}
                } else {   
                    Toast.makeText(PublishPhotoHandler.this, "SD卡无法使用！", Toast.LENGTH_LONG).show();
                    finish();
                }  
            }  
            break;  
			
			// 相册
			case PHOTO_REQUEST_ALBUM:{
				if (data != null){
					// The URI of the picked image is either cropped or decoded straight from the
					// content resolver.
					Uri uri = data.getData();// 图库途径
					if(this.crop) {
						this.crop(uri);
					} else {
						ContentResolver cr =this.getContentResolver(); 
	                    try { 
	                            Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));

                            photo.iphoto.complete(bitmap); 
	                    } catch (FileNotFoundException e) { 
	                    } 
                        finish();
					}
				} else {
				    finish();
				}
			}
				break;
			
			// 裁剪
			case PHOTO_REQUEST_CUT: {
				if (data != null){
				    // Because crop() sets return-data, the cropped bitmap arrives inside the
				    // result intent, sized by outputX and outputY (250×250 by default).
				    Bitmap bitmap = data.getParcelableExtra("data");
                    photo.iphoto.complete(bitmap); 
				}
				finish();
				try {
					// The temp capture file is removed once cropping has produced its result.
					tempFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			default: {
			    finish();
			}
				break;  
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
     * 执行图片裁剪
     * 
     */
    private void crop(Uri uri) { 
    	// Builds the crop request from the stored settings; its result returns to onActivityResult
    	// under PHOTO_REQUEST_CUT.
    	Intent intent = new Intent("com.android.camera.action.CROP"); 
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        
        // aspectX aspectY 是宽高的比例 
        if(this.aspectX > 0 || this.aspectY >0) {
        	intent.putExtra("aspectX", this.aspectX); 
            intent.putExtra("aspectY", this.aspectY);
        }
        
        // outputX,outputY 是裁剪图片宽高 
        intent.putExtra("outputX", this.width);
        intent.putExtra("outputY", this.height);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // This asks for the cropped bitmap to come back in the result's "data" extra rather than
        // in a file.
        intent.putExtra("return-data", true);
        
        this.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    } 
    
    /**
     * 判断sdcard是否被挂载
     */
    private boolean isCanUseSdCard() {  
        // Returns true only when the storage state equals MEDIA_MOUNTED; any exception while
        // reading it gives false.
        try {  
            return Environment.getExternalStorageState().equals(  
                    Environment.MEDIA_MOUNTED);  
        } catch (Exception e) { 
            e.printStackTrace();  
        }  
        return false;  
    } 
}
