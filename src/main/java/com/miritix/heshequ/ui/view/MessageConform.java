/*
 * Yes/no dialog wrapper: the constructor sets the OK and Cancel buttons, setTitle and setContent
 * chain on the builder, and show builds and displays a dialog. Either button reports its Result to
 * the registered OnMessageClick.
 */
package com.miritix.heshequ.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：确定或取消后回调
 */
public class MessageConform {

    public enum MessageType {
        CONFORM
    }

    public enum Result {
        OK, CANCEL
    }

    public interface OnMessageClick {
        /**
         * This class passes whath as null.
         */
        void onClick(Result result, Object whath);
    }

    private final AlertDialog.Builder builder;
    private OnMessageClick onMessageClick;

    public MessageConform(Context context, MessageType type) {
        builder = new AlertDialog.Builder(context)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result(Result.OK);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result(Result.CANCEL);
                    }
                });
    }

    /**
     * The listener is read at click time, so it can be set before or after show; with none set, a
     * button only closes the dialog.
     */
    private void result(Result result) {
        if (onMessageClick != null) {
            onMessageClick.onClick(result, null);
        }
    }

    /**
     * Returns this for chaining; setOnMessageClick returns void, so it has to be called
     * separately.
     */
    public MessageConform setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MessageConform setContent(String content) {
        builder.setMessage(content);
        return this;
    }

    public void setOnMessageClick(OnMessageClick onMessageClick) {
        this.onMessageClick = onMessageClick;
    }

    /**
     * Each call builds a new dialog from the same builder.
     */
    public void show() {
        builder.show();
    }
}
