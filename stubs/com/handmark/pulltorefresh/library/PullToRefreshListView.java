/* Stand-in for the PullToRefresh library (not served in a form the app builds with): a ListView that refreshes on a pull. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Layout attributes are not passed on to the list.
        return new ListView(context);
    }
}
