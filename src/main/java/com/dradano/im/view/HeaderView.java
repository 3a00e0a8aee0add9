/*
 * A title bar that inflates the im_header layout into itself, caches its child views once in the
 * constructor, and exposes setters for the title, the left icon, the right icon or text, click
 * handlers and visibility. setKitkat makes the header taller by the status bar height and pads its
 * top by the same amount, so the content sits below the status bar. setRightIcon and setRightText
 * each hide the other child, so the last one called decides which shows; neither makes its own
 * child visible again.
 */
package com.dradano.im.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnedor.R;

/**
 * Title bar built from R.layout.im_header, with a right-side icon and text.
 */
public class HeaderView extends LinearLayout {

    private Context context;
    private LinearLayout hx_id_header_layout;
    private ImageView hx_id_header_left;
    private TextView hx_id_header_title;
    private LinearLayout hx_id_header_right;
    private LinearLayout hx_id_header_center;

    private ImageView ivMsg;
    private TextView tv_msg_txt;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as root attaches the inflated children to this view, which must happen
        // before the findViewById lookups below or they return null.
        LayoutInflater.from(context).inflate(R.layout.im_header,
                this);
        hx_id_header_layout = (LinearLayout) findViewById(R.id.hx_id_header_layout);
        hx_id_header_left = (ImageView) findViewById(R.id.hx_id_header_left);
        hx_id_header_title = (TextView) findViewById(R.id.hx_id_header_title);
        hx_id_header_right = (LinearLayout) findViewById(R.id.hx_id_header_right);
        hx_id_header_center = (LinearLayout) findViewById(R.id.hx_id_header_center);
        ivMsg = (ImageView) findViewById(R.id.iv_msg);
        tv_msg_txt = (TextView) findViewById(R.id.tv_msg_txt);
    }

    /**
     * 设置沉浸式
     */
    public void setKitkat(SystemBarTintManager.SystemBarConfig config) {
        // A null config leaves the header's size and padding unchanged.
        if (config != null) {
            LinearLayout.LayoutParams id_header_layout_params =
                    (LinearLayout.LayoutParams) hx_id_header_layout.getLayoutParams();
            // Adds the status bar height to the current height; with a fixed height of 144 px and
            // a 72 px status bar, the header becomes 216 px.
            id_header_layout_params.height = id_header_layout_params.height + config.getStatusBarHeight();
            int sidePadding = dp2px(context,10);
            hx_id_header_layout.setLayoutParams(id_header_layout_params);
            // The top padding equals the added height, so the children keep their original area
            // below the status bar, with 10dp on each side.
            hx_id_header_layout.setPadding(sidePadding, config.getStatusBarHeight(), sidePadding, 0);
        }
    }

    public void setTitle(String titileStr) {
        hx_id_header_title.setText(titileStr);
    }

    public void setLeftOnClick(OnClickListener onClickListener) {
        hx_id_header_left.setOnClickListener(onClickListener);
    }

    public void setRightOnClick(OnClickListener onClickListener) {
        hx_id_header_right.setOnClickListener(onClickListener);
    }


    public void setListIcon(Drawable listIcon) {
        hx_id_header_left.setImageDrawable(listIcon);
    }


    public void setRightIsVisible(boolean isRightVisible) {
        if (isRightVisible) {
            hx_id_header_right.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still reserves the right area's space in the layout, unlike GONE.
            hx_id_header_right.setVisibility(View.INVISIBLE);
        }

    }

    public void setListIcon(int listIcon) {
        hx_id_header_left.setImageResource(listIcon);
    }

    public void setRightIcon(int right_image) {
        ivMsg.setImageResource(right_image);
        tv_msg_txt.setVisibility(View.GONE);
    }

    public void setRightText(String right_text) {
        tv_msg_txt.setText(right_text);
        // setTextSize with a bare number uses scaled pixels (sp).
        tv_msg_txt.setTextSize(10);
        ivMsg.setVisibility(View.GONE);
    }

    public LinearLayout getHx_id_header_layout() {
        return hx_id_header_layout;
    }

    public LinearLayout getHx_id_header_center() {
        return hx_id_header_center;
    }

    public ImageView getHx_id_header_left() {
        return hx_id_header_left;
    }

    public TextView getHx_id_header_title() {
        return hx_id_header_title;
    }

    public LinearLayout getHx_id_header_right() {
        return hx_id_header_right;
    }

    /**
     * Returns the right-side image view (ivMsg) that setRightIcon changes.
     */
    public ImageView getHx_id_header_rigtht_img() {
        return ivMsg;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpVal   dp大小
     * @return px大小
     */
    public static int dp2px(Context context, float dpVal) {
        // applyDimension multiplies by the display density, so 10dp at density 2.0 gives 20.0, and
        // the int cast truncates any fraction.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources()
                        .getDisplayMetrics());
    }

}
