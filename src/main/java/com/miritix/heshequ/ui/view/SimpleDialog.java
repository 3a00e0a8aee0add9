package com.miritix.heshequ.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.miritix.shequzhushou.R;

/**
 * 进度条加载效果的dialog
 */
public class SimpleDialog extends Dialog {
	/**
	 * One shared instance; later calls from the same activity return it until dismiss clears it.
	 */
	private static SimpleDialog dialog = null;

	/** The context the dialog was built with. */
	private final Context owner;

	public static SimpleDialog createSimpleDialog(Context context) {
		// A caller from another activity gets a new dialog of its own, so none is shown on the
		// window of an activity that is gone.
		if (dialog == null || dialog.owner != context)
			dialog = new SimpleDialog(context);
		return dialog;
	}

	private SimpleDialog(Context context) {
		super(context, R.style.hx_progress_dialog);
		owner = context;
		setContentView(R.layout.hx_progress_log);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cleared so the next createSimpleDialog builds a new dialog; another activity's newer
		// dialog stays shared.
		if (dialog == this)
			dialog = null;
	}

	@Override
	public void show() {
		super.show();
	}
}
