/*
 * Base list adapter for the drop-down: it shows each item's toString() in a row and marks the row
 * at the chosen index as selected. refreshData swaps in the list and the index together and
 * redraws.
 */
package com.miritix.heshequ.ui.spiner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miritix.shequzhushou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框的列表，显示每一项的 toString()
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * SpinerPopWindow reports the tapped position through this interface; the receiver maps it
     * back to its own list.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final LayoutInflater inflater;
    private List<T> objects = new ArrayList<T>();
    /**
     * -1 means no row is marked, because no position equals it.
     */
    private int selectItem = -1;

    public AbstractSpinerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** 保留列表本身，之后往列表里加的项也会显示 */
    public void refreshData(List<T> objects, int selIndex) {
        this.objects = objects;
        selectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int pos) {
        return objects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spiner_item_layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
        // toString() is called on each item, so a null entry throws here.
        textView.setText(objects.get(pos).toString());
        // Selection is set on every bind, so a recycled row loses the mark when it shows another
        // position.
        textView.setSelected(pos == selectItem);
        return convertView;
    }
}
