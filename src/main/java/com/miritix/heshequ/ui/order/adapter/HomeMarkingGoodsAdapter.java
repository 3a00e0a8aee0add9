/*
 * Goods rows of one order: image, name, price and count, plus an optional status line. showStatus
 * is fixed at construction and shows or hides the status on every row; the status text comes from
 * the goods' order, using the appointment status for home-service orders and the order status
 * otherwise.
 */
package com.miritix.heshequ.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Goods;
import com.miritix.heshequ.ui.apadter.SimpleBaseApadter;
import com.miritix.shequzhushou.R;

import java.util.List;

/**
 * 订单中的商品；showStatus 为 true 时每行显示订单状态（上门服务显示预约状态）
 */
public class HomeMarkingGoodsAdapter extends SimpleBaseApadter {

    private final Context context;
    private final List<Goods> list;
    private final boolean showStatus;

    public HomeMarkingGoodsAdapter(Context context, List<Goods> list, boolean showStatus) {
        super(context);
        this.context = context;
        this.list = list;
        this.showStatus = showStatus;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.order_goods_item, parent, false);
        }
        // The price line below reads, for price 12.5 and count 2, "¥12.5  x2".
        Goods goods = list.get(position);
        // The image path is a fixed host prefix plus goodsImageStore, loaded through the inherited
        // bitmapUtils.
        bitmapUtils.display(convertView.findViewById(R.id.iv_goods),
                "http://www.shop.example/hxcommunity" + goods.goodsImageStore);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.name);
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + goods.price + "  x" + goods.count);
        TextView status = convertView.findViewById(R.id.tv_order_state);
        // Visibility is set on each bind so a recycled row follows showStatus.
        status.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        // The status text is written only when the goods carry an order.
        if (goods.order != null) {
            status.setText(goods.order.isHomeMarking ? goods.order.appointStatus : goods.order.orderStatus);
        }
        return convertView;
    }
}
