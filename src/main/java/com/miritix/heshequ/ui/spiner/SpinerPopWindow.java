/*
 * Popup drop-down holding a ListView fed by a NormalSpinerAdapter. Callers load the strings and
 * the highlighted index with refreshData, register a listener, and show the popup; a tap closes it
 * and passes the row position to the listener.
 */
package com.miritix.heshequ.ui.spiner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.miritix.shequzhushou.R;

import java.util.List;

/**
 * 下拉选择框：点中一项后关闭并回调它的位置
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private final NormalSpinerAdapter adapter;
    private AbstractSpinerAdapter.IOnItemSelectListener itemListener;

    public SpinerPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and given a non-null background, so the back key and touches outside close the
        // popup, including on Android versions that need a background for that.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) view.findViewById(R.id.listview);
        adapter = new NormalSpinerAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        itemListener = listener;
    }

    public void refreshData(List<String> list, int selIndex) {
        adapter.refreshData(list, selIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Dismiss comes first, so the listener runs with the popup already closed; with no
        // listener the tap only closes it.
        dismiss();
        if (itemListener != null) {
            itemListener.onItemClick(pos);
        }
    }
}
