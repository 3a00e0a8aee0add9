/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): the map behind a MapView. It keeps the
 * centre and zoom level, the overlays added and the listener a tap goes to.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener onMapClickListener;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    /** Nothing is drawn, so there is nothing to animate: the change applies at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The markers on the map now, in the order they were added. */
    public List<MarkerOptions> getOverlays() {
        return overlays;
    }

    /** The point under (x, y) of a width x height view whose middle shows the centre (256-pixel world at zoom 0). */
    void tap(float x, float y, int width, int height) {
        // Degrees per pixel, linear on both axes, unlike the SDK's Mercator projection. At zoom 12
        // this is 360 / (256 × 4096) ≈ 0.00034.
        double d = 360.0 / (256.0 * Math.pow(2, zoom));
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(new LatLng(center.latitude - (y - height / 2.0) * d,
                    center.longitude + (x - width / 2.0) * d));
        }
    }
}
