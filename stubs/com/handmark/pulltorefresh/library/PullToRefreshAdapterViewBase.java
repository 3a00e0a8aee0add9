/* Stand-in for the PullToRefresh library (not served in a form the app builds with): the list and grid part of PullToRefreshBase. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullDown() {
        T view = getRefreshableView();
        View first = view.getChildAt(0);
        return view.getCount() == 0 || (view.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0));
    }

    @Override
    protected boolean isReadyForPullUp() {
        T view = getRefreshableView();
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getCount() == 0 || (view.getLastVisiblePosition() >= view.getCount() - 1
                && (last == null || last.getBottom() <= view.getHeight()));
    }
}
