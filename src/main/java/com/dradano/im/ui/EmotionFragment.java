/*
 * Shows a list of Emontion items in a grid, with EmontionAdapter forwarding item clicks to a
 * FragmentItemClick callback. The list and callback come from the two-argument constructor or the
 * setter. The adapter is built in onActivityCreated, after onCreateView has inflated the layout,
 * so a callback set after that does not reach it.
 */
package com.dradano.im.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talnedor.R;
import com.dradano.im.entity.Emontion;
import com.dradano.im.ui.adapter.EmontionAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmotionFragment extends Fragment{
	private GridView gridView1;
	/**
	 * Starts empty, so the no-argument constructor yields a grid with no items rather than a null
	 * list.
	 */
	private  List<Emontion> emontions = new ArrayList<Emontion>();
	private EmontionAdapter.FragmentItemClick fragmentItemClick;
	public EmotionFragment() {
	}
	public EmotionFragment(List<Emontion> emontions,
			EmontionAdapter.FragmentItemClick fragmentItemClick) {
		super();
		this.emontions = emontions;
		this.fragmentItemClick = fragmentItemClick;
	}
	public void setOnFragmentItemClick(EmontionAdapter.FragmentItemClick fragmentItemClick){
		this.fragmentItemClick = fragmentItemClick;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.emontion, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		gridView1 = (GridView) getView().findViewById(R.id.gridView1);
		gridView1.setAdapter(new EmontionAdapter(getView().getContext(),emontions,fragmentItemClick));
	}
}
