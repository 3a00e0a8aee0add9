/*
 * Baidu location callback. Each fix is stored in HexiApplicationContext's static latitude and
 * longitude and then broadcast with the BAIDU_LOCALTION action, carrying both values as double
 * extras.
 */
package com.miritix.heshequ;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.miritix.heshequ.controller.common.ConstensValues;

/**
 * 定位回调：记下经纬度，并广播给需要位置的界面
 */
public class MyLocationListener implements BDLocationListener {

    private final Context context;

    public MyLocationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        HexiApplicationContext.latitude = location.getLatitude();
        HexiApplicationContext.longitude = location.getLongitude();
        Intent intent = new Intent(ConstensValues.BAIDU_LOCALTION);
        intent.putExtra("latitude", location.getLatitude());
        intent.putExtra("longitude", location.getLongitude());
        // Receivers of that action get the values just stored, so they need not read the static
        // fields.
        context.sendBroadcast(intent);
    }
}
