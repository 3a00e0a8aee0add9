/*
 * Order list rows showing the order's image, number, contact name and phone, and address. Tapping
 * a row opens OrderDetailsActivity for that order, passing its number and the home-service and
 * kids flags as extras.
 */
package com.miritix.heshequ.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Order;
import com.miritix.heshequ.ui.apadter.SimpleBaseApadter;
import com.miritix.heshequ.ui.order.OrderDetailsActivity;
import com.miritix.shequzhushou.R;

import java.util.List;

/**
 * 订单列表，点一行打开订单详情
 */
public class OrderListAdapter extends SimpleBaseApadter {

    private final Context context;
    private final List<Order> list;

    public OrderListAdapter(Context context, List<Order> list) {
        super(context);
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
        }
        final Order order = list.get(position);
        // The image path is a fixed host prefix plus imgUrl, loaded through the inherited
        // bitmapUtils.
        bitmapUtils.display(convertView.findViewById(R.id.iv_goods),
                "http://www.community-shop.example/hxcommunity" + order.imgUrl);
        ((TextView) convertView.findViewById(R.id.tv_order_sn)).setText(order.orderSn);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(order.name + "  " + order.mobile);
        ((TextView) convertView.findViewById(R.id.tv_ship_address)).setText(order.address);
        // A new listener is set on every bind and captures this call's final order, so a recycled
        // row opens the order it now shows, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be an Activity context, because startActivity from other contexts
                // without FLAG_ACTIVITY_NEW_TASK throws.
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The extras go under the keys orderSn, isHomeMarking and isKids, and a receiver
                // must read these exact names.
                intent.putExtra("orderSn", order.orderSn);
                intent.putExtra("isHomeMarking", order.isHomeMarking);
                intent.putExtra("isKids", order.isKids);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
