/*
 * A full-screen confirmation popup that shows a title and message from the caller. Confirm
 * dismisses it and calls callback.success("true"). Cancel only dismisses and calls nothing, so the
 * caller hears only of confirmation.
 */
package com.miritix.heshequ.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miritix.heshequ.utils.Http;
import com.miritix.shequzhushou.R;

public class DeleteView {
	private PopupWindow dialogWindow;
	private View contentView;

	private Activity activity;

	public DeleteView(final Activity activity,String titleStr,String contentStr,final Http.Callback callback) {
		this.activity = activity;
		this.contentView = LayoutInflater.from(activity).inflate(R.layout.delete_popwindow, null);
		TextView title = (TextView) contentView.findViewById(R.id.title);
		TextView content = (TextView) contentView.findViewById(R.id.content);
		Button btConfirm = (Button) contentView.findViewById(R.id.bt_confirm);
		Button btCancle = (Button) contentView.findViewById(R.id.bt_cancle);
		title.setText(titleStr);
		content.setText(contentStr);
		
		btConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// It dismisses before the callback, so the callback runs with this popup already
				// closed.
				dialogWindow.dismiss();
				callback.success("true");
			}
		});
		btCancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialogWindow.dismiss();
			}
		});
		// The true argument makes the window focusable, so it takes key input while shown.
		dialogWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		dialogWindow.setAnimationStyle(R.style.photo_from_down);
		dialogWindow.update();
	}

	public void show(final View parent) {
		dialogWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
