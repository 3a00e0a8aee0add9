/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain View with a plain background.
 * A tap (down and up close together) turns the touch point into a LatLng, linearly around the
 * map's centre and zoom level, and hands it to the BaiduMap's OnMapClickListener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tapping;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(0xFFEAE6DE);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            tapping = true;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                tapping = false;
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (tapping) {
                tapping = false;
                // Only a tap reaches the listener. A drag does not pan the map, as it does in the
                // SDK.
                map.tap(event.getX(), event.getY(), getWidth(), getHeight());
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            tapping = false;
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }
}
