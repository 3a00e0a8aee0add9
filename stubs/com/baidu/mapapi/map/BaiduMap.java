/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): the map behind a MapView. It keeps the
 * centre and zoom level, the overlays added (as they were when added) and the listener a tap goes to.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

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
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
    }

    /** Nothing is drawn, so there is nothing to animate: the change applies at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Keeps a marker as the options say now; later changes to the options do not move it. */
    public void addOverlay(MarkerOptions options) {
        overlays.add(new MarkerOptions().position(options.getPosition()).icon(options.getIcon())
                .zIndex(options.getZIndex()).period(options.getPeriod()));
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

    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    /** The markers on the map now, in the order they were added. */
    public List<MarkerOptions> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<MarkerOptions>(overlays));
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    /** Degrees per pixel at the current zoom (256-pixel world at zoom 0, doubling per level). */
    double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    /** The point under (x, y) of a width x height view whose middle shows the centre. */
    LatLng pointAt(float x, float y, int width, int height) {
        double d = degreesPerPixel();
        double latitude = center.latitude - (y - height / 2.0) * d;
        double longitude = center.longitude + (x - width / 2.0) * d;
        latitude = Math.max(-85.0, Math.min(85.0, latitude));
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng(latitude, longitude);
    }

    void tap(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }
}
