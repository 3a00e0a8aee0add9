/*
 * Grid of check boxes, one per Label. The adapter writes each box's state straight back into the
 * shared Label objects, so the caller reads Label.isCheck from its own list to learn what was
 * picked.
 */
package com.miritix.heshequ.ui.apadter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.miritix.heshequ.model.entity.Label;
import com.miritix.shequzhushou.R;

import java.util.List;

/**
 * 标签多选：勾选状态记在 Label.isCheck
 */
public class GridViewAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Label> list;

    public GridViewAdapter(Context context, List<Label> list) {
        inflater = LayoutInflater.from(context);
        // Kept by reference, so checks land in the caller's own Label objects.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.label_grid_item, parent, false);
        }
        final Label label = list.get(position);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        // Detach the old listener first: a recycled box still carries the listener bound to
        // another Label, and setChecked below would fire it and overwrite that Label's isCheck.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(label.name);
        checkBox.setChecked(label.isCheck);
        // The new listener captures this row's final label, so later taps update only that Label.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                label.isCheck = isChecked;
            }
        });
        return convertView;
    }
}
