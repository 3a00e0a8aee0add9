package com.miritix.heshequ.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.miritix.shequzhushou.R;

/**
 * 进度条加载效果的dialog
 */
public class SimpleDialog extends Dialog {
	/**
	 * One shared instance; later calls return it until dismiss clears it.
	 */
	private static SimpleDialog dialog = null;

	public static SimpleDialog createSimpleDialog(Context context) {
		// The context is only used on first creation; later callers get the dialog built with the
		// first context.
		if (dialog == null)
			dialog = new SimpleDialog(context);
		return dialog;
	}

	private SimpleDialog(Context context) {
		super(context, R.style.hx_progress_dialog);
		setContentView(R.layout.hx_progress_log);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cleared so the next createSimpleDialog builds a new dialog.
		dialog = null;
	}

	@Override
	public void show() {
		super.show();
	}
}
