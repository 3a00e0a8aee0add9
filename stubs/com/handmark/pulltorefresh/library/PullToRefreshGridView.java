/* Stand-in for the PullToRefresh library (not served in a form the app builds with): a GridView that refreshes on a pull. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        // Layout attributes are ignored, so there is always one column.
        gridView.setNumColumns(1);
        return gridView;
    }
}
