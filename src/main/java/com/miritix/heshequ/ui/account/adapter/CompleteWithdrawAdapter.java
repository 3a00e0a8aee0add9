/*
 * List adapter for withdrawal records: each row shows the record's date, its money behind a yuan
 * sign, and its status text, read straight from the WithDrawRecord fields.
 */
package com.miritix.heshequ.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.WithDrawRecord;
import com.miritix.shequzhushou.R;

import java.util.List;

/**
 * 提现记录：时间、金额、状态
 */
public class CompleteWithdrawAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<WithDrawRecord> list;

    public CompleteWithdrawAdapter(Context context, List<WithDrawRecord> list) {
        inflater = LayoutInflater.from(context);
        // The list is held by reference, not copied, so the caller's later edits appear after
        // notifyDataSetChanged; a null list makes getCount throw.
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
        // The row id is just the position, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when the ListView offers no recycled row; all three text fields are written
        // on every bind, so a reused row never keeps old values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.complete_withdraw_item, parent, false);
        }
        WithDrawRecord record = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_create_time)).setText(record.date);
        ((TextView) convertView.findViewById(R.id.tv_withdraw_money)).setText("￥ " + record.money);
        ((TextView) convertView.findViewById(R.id.tv_bank_status)).setText(record.status);
        return convertView;
    }
}
