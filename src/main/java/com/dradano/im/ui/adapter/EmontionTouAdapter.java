/*
 * Face adapter that works the same way as EmontionAdapter and reuses its FragmentItemClick
 * callback, but keeps its own copy of the entries, so it is not tied to the caller's list.
 */
package com.dradano.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talnedor.R;
import com.dradano.im.entity.Emontion;
import com.dradano.im.ui.adapter.EmontionAdapter.FragmentItemClick;

import java.util.ArrayList;
import java.util.List;

public class EmontionTouAdapter extends BaseAdapter {
	private Context context;
	private List<Emontion> emontionList = new ArrayList<Emontion>();
	private FragmentItemClick fragmentItemClick;
	public EmontionTouAdapter(Context context, List<Emontion> emontions,FragmentItemClick fragmentItemClick) {
		this.context = context;
		// Copies the elements into the adapter's own list, so later changes to the caller's list
		// do not show here; the list passed in must not be null.
		this.emontionList.addAll(emontions);
		this.fragmentItemClick = fragmentItemClick;
	}
	@Override
	public int getCount() {
		return emontionList.size();
	}

	@Override
	public Object getItem(int position) {
		return emontionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Emontion emontion = emontionList.get(position);
		MyView myview = null;
		// A holder is made only for a new row; recycled rows reuse the one stored in their tag.
		if (convertView == null) {
			myview = new MyView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_face, parent, false);
			myview.imageView = (ImageView) convertView.findViewById(R.id.id_face_img);
			convertView.setTag(myview);
		} else {
			myview = (MyView) convertView.getTag();
		}
		// Background and listener are both set again on each bind, so a recycled view shows and
		// reports the Emontion at its current position.
		myview.imageView.setBackgroundResource(emontion.getSource());
		if (fragmentItemClick!=null) {
			myview.imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fragmentItemClick.onClickItem(v,emontion);
				}
			});
		}
		
		return convertView;
	}
	
	public class MyView {
		ImageView imageView;
	}
	
	
}
