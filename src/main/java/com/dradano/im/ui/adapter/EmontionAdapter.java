/*
 * Adapter that shows each Emontion as an item_face image, with the Emontion's source resource as
 * the background. Taps are reported to an optional FragmentItemClick together with the tapped view
 * and its Emontion. Row views are inflated once and reused through a MyView tag.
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

import java.util.ArrayList;
import java.util.List;

public class EmontionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this with the caller's list, so the adapter shows later changes to
	 * that list after a notify.
	 */
	private List<Emontion> emontionList = new ArrayList<Emontion>();
	private FragmentItemClick fragmentItemClick;
	/**
	 * Callback through which the adapter returns a tapped face and its view to the host.
	 */
	public interface FragmentItemClick {
		public void onClickItem(View v,Emontion emontion);
	}
	public EmontionAdapter(Context context, List<Emontion> emontions,FragmentItemClick fragmentItemClick) {
		this.context = context;
		this.emontionList = emontions;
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
		if (convertView == null) {
			myview = new MyView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_face, parent, false);
			myview.imageView = (ImageView) convertView.findViewById(R.id.id_face_img);
			convertView.setTag(myview);
		} else {
			myview = (MyView) convertView.getTag();
		}
		myview.imageView.setBackgroundResource(emontion.getSource());
		// A new listener is set on each bind so a recycled view reports its current Emontion, not
		// the one it was first created for; a null callback means taps are not reported.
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
