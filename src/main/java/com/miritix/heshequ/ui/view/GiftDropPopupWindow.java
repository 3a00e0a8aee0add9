/*
 * Shows a gift-drop animation. A FlakeView seeded with bicount flakes fills a full-screen popup on
 * a half_color background. Building the object also sets the activity window's background to black
 * and prepares the bundled music. show displays the popup centred on parent and starts the music;
 * dismiss only closes the popup.
 */
package com.miritix.heshequ.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.miritix.heshequ.utils.L;
import com.miritix.shequzhushou.R;

public class GiftDropPopupWindow {
	private LinearLayout container;
	public PopupWindow pop;
	private View parent;
	private MediaPlayer player;
	public GiftDropPopupWindow(Activity activity,View parent,int bicount) {
		this.parent = parent;
		FlakeView flakeView = new FlakeView(activity);
		View view = activity.getLayoutInflater().inflate(R.layout.hx_gift_drop_popup, null);
		container = (LinearLayout) view.findViewById(R.id.container);
		container.addView(flakeView);
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK)); //背景色
		flakeView.addFlakes(bicount);
		// LAYER_TYPE_NONE draws the flake view without an offscreen layer.
		flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.half_color));
		pop.setBackgroundDrawable(dw);

		pop.setOutsideTouchable(true);

		pop.setFocusable(true);
		
		// MediaPlayer.create returns a prepared player, so show can call start directly.
		player = MediaPlayer.create(activity, R.raw.music); 
	}

	public void dismiss() {
		L.d("PopupWindow", "" + pop.isShowing());
		//只有在显示的状态下才能关闭  
		if (pop.isShowing()) {  
			pop.dismiss();  
		}
	}

	public void show() {
		pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
		player.start();
	}
}
