/*
 * Shows a bottom popup with camera, album and cancel buttons, and carries the picture settings
 * used for the result: size, aspect ratio and whether to crop. create() keeps one static instance
 * per calling activity; callers chain setters and setCompleteListener, then call showOn(). A
 * camera or album click starts PublishPhotoHandler with the settings as intent extras and
 * dismisses the popup. The handler later finds this instance through getInstance() and hands the
 * Bitmap to its iphoto listener. The popup field is static as well, so it always belongs to
 * whichever instance was built last.
 */
package com.miritix.heshequ.ui.component.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miritix.heshequ.ui.component.Iphoto;
import com.miritix.shequzhushou.R;

import java.io.Serializable;

/**
 * 相机、相册、取消 PopupWindow
 */
@SuppressLint("NewApi")
public class PubulishPhoto  implements Serializable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 7840900861071229237L;
    public static String SER_KEY = "SER_KEY";

    /**
     * 添加这一个小BOX
     */
    private TextView cameraBtn;
    private TextView cancleBtn;
    /**
     * Each constructor call replaces this field, so getPop() and every listener act on the newest
     * popup.
     */
    private static PopupWindow popWindow;
    /**
     * Single process-wide instance, of the screen that called create() last. It holds the popup
     * and the picture settings.
     */
    private static PubulishPhoto photo;
    private static int positionPhoto;

    /**
     * 图片选择调用类
     * 
     * @param activity
     *            调用图片处理类的Activity
     */
    private PubulishPhoto(Activity activity) {
        // Keeps the activity passed to create(). Later create() calls from it return this same
        // instance; a call from another activity builds a new one.
        sourceActivity = activity;
        View popWindowView = sourceActivity.getLayoutInflater().inflate(R.layout.hx_photo_select, null); // 初始化POP,布局
        // Touching the popup's own root view closes it; returning false lets the touch still reach
        // the buttons inside.
        popWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (popWindow != null && popWindow.isShowing()) { // 如果点击外部区域则退出POP
                    popWindow.dismiss();
                }
                return false;
            }
        });

        // 根据id设置监听事件
        cameraBtn = (TextView) popWindowView.findViewById(R.id.photo_camera_btn);
        // Binding the listener with this.new ties each click to this instance's sourceActivity and
        // settings.
        cameraBtn.setOnClickListener(this.new OnclickListener(ButtonType.CAMERA_BTN));
        albumBtn = (TextView) popWindowView.findViewById(R.id.photo_album_btn);
        albumBtn.setOnClickListener(this.new OnclickListener(ButtonType.ALBUM_BTN));
        cancleBtn = (TextView) popWindowView.findViewById(R.id.photo_cancle_btn);
        cancleBtn.setOnClickListener(this.new OnclickListener(ButtonType.CANCLE_BTN));

        // The focusable constructor argument together with setOutsideTouchable lets a tap outside
        // the popup dismiss it.
        popWindow = new PopupWindow(popWindowView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);// 给POP指定大小
        popWindow.setOutsideTouchable(true); // 允许点击外部消失
        popWindow.setFocusable(true); // 获取焦点
        popWindow.setAnimationStyle(R.style.photo_from_down);
    }

    /**
     * 拍摄/获取完成后的回调实现类
     */
    public Iphoto iphoto;

    /**
     * 宽度
     */
    private int width = 250;
    private int height = 250;

    /**
     * 根据输出图片宋宽的比值
     */
    private int aspectX = 1;
    private int aspectY = 1;

    /**
     * 是否执行裁剪操作
     */
    private boolean crop = true;

    /**
     * 调用图片处理类的Activity
     */
    private Activity sourceActivity;

    public int getWidth() {
        return width;
    }

    /**
     * Setters that return this can be chained after create(); setAspectX and setAspectY return
     * void and cannot be chained.
     */
    public PubulishPhoto setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PubulishPhoto setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public PubulishPhoto setHeight(int height) {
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
     * Stores the callback that PublishPhotoHandler calls with the decoded or cropped Bitmap.
     */
    public PubulishPhoto setCompleteListener(Iphoto iPhoto) {
        this.iphoto = iPhoto;
        return this;
    }

    /**
     * 获取实例
     */
    public static PubulishPhoto getInstance() {
        // Returns null until create() has run in this process.
        return photo;
    }

    /**
     * 初始化实例
     * 
     * @param activity
     *            调用图片处理类的Activity
     * @return PubulishPhoto
     */
    public static PubulishPhoto create(Activity activity) {
        // The first call from each activity constructs the instance. Settings such as setCrop(false)
        // persist for that activity's later calls until changed.
        if (photo == null || photo.sourceActivity != activity) {
            photo = new PubulishPhoto(activity);
        }
        return photo;
    }

    private TextView albumBtn;

    /**
     * 设置显示位置
     * 
     * @param button
     * @return
     */
    @SuppressWarnings("deprecation")
    public PubulishPhoto showOn(View button) {
        // The button only supplies the window to attach to; the popup sits at the bottom centre of
        // that window.
        popWindow.showAtLocation(button, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return this;
    }

    public static PopupWindow getPop() {
        return popWindow;
    }

    /**
     * 进入相机界面
     */
    private void goCamera() {
        goHandlerActivity(ButtonType.CAMERA_BTN);
    }

    /**
     * 进入相册
     */
    private void goAlbum() {
        goHandlerActivity(ButtonType.ALBUM_BTN);
    }

    /**
     * 进入PhotoHandler界面
     * 
     * @param type
     */
    private void goHandlerActivity(ButtonType type) {

        // These extra keys must match the names that PublishPhotoHandler reads in onCreate.
        Intent intent = new Intent(sourceActivity, PublishPhotoHandler.class);
        intent.putExtra("actionType", type.key);
        intent.putExtra("width", this.width);
        intent.putExtra("height", this.height);
        intent.putExtra("aspectX", this.aspectX);
        intent.putExtra("aspectY", this.aspectY);
        intent.putExtra("crop", this.crop);

        // The handler is started without a result code, so the picture reaches the caller through
        // iphoto rather than through onActivityResult.
        sourceActivity.startActivity(intent);
    }

    /**
     * 三个按钮
     * 
     */
    public enum ButtonType {
        CAMERA_BTN(1, "相机"), ALBUM_BTN(2, "相册"), CANCLE_BTN(3, "取消");
        private int key;
        private String note;

        private ButtonType(int key, String note) {
            this.key = key;
            this.note = note;
        }

        /**
         * Maps 1, 2 and 3 to the constants; any other key, such as the handler's default of 0,
         * gives null.
         */
        public static ButtonType valueOf(int key) {
            ButtonType type = null;
            switch (key) {
            case 1:
                type = CAMERA_BTN;
                break;
            case 2:
                type = ALBUM_BTN;
                break;
            case 3:
                type = CANCLE_BTN;
                break;
            }
            return type;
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

    class OnclickListener implements View.OnClickListener {

        private ButtonType buttonType;

        public OnclickListener(ButtonType buttonType) {
            this.buttonType = buttonType;
        }

        @Override
        public void onClick(View v) {
            switch (buttonType) {
            case CAMERA_BTN:
                goCamera();
                // The handler is started before the popup is closed; the static popup is the one
                // built most recently.
                PubulishPhoto.popWindow.dismiss();
                break;
            case ALBUM_BTN:
                goAlbum();
                PubulishPhoto.popWindow.dismiss();
                break;
            case CANCLE_BTN:
                // Cancel only closes the popup and starts nothing.
                PubulishPhoto.popWindow.dismiss();
                break;
            }
        }

    }
}
