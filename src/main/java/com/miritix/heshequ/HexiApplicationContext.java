/*
 * Application subclass that sets up process-wide services at startup: push messaging, the HTTP
 * helper, an IM library, a sync service and repeating Baidu location updates. It publishes itself
 * through the static context field, which getLoginId and getMember read, so onCreate must run
 * before either is called. setTag looks up the logged-in member in the local database and
 * registers the stored login id as the push alias.
 */
package com.miritix.heshequ;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.miritix.heshequ.controller.common.ConstensValues;
import com.miritix.heshequ.controller.common.DatabaseValues;
import com.miritix.heshequ.controller.dao.DatabaseManager;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.controller.dao.impl.MemberDaoImpl;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.service.SynchronousService;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.L;
import com.miritix.heshequ.utils.SPUtils;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradano.im.IMApplication;

import java.util.Map;

public class HexiApplicationContext extends Application {

    public static Map<String, Long> map;

    // 定位
    public static Double latitude, longitude;
    // 定位服务
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because setTag, called later in onCreate, reaches getMember and
        // getLoginId, which read this static field.
        context = this;
        L.isDebug = true;
        //极光
        JPushInterface.init(context);
        JPushInterface.setDebugMode(true);
        //Http
        Http.load(this);

        PullToRefreshListView.DEBUG = false;

        IMApplication.getInstance().loadIm(this, "", "com.miritix.shequzhushou");

        // Runs after JPushInterface.init because it sets the push alias, and no alias is set when
        // no member row matches the stored login id.
        setTag();

        // 启动同步服务
        startService(new Intent(context, SynchronousService.class));

        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(this);

        // -----------location config ------------
        mLocationClient = new LocationClient(getApplicationContext());
        // 声明LocationClient类
        mMyLocationListener = new MyLocationListener(this);
        // The listener is handed this application instance and is registered before start, so it
        // receives the first fix.
        mLocationClient.registerLocationListener(mMyLocationListener);
        // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("gcj02");
        // 坐标系
        option.setScanSpan(1000);
        // 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        // 可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        // 可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true);
        // 可选，在stop的时候是否kill service
        mLocationClient.setLocOption(option);
        // 设置定位参数
        mLocationClient.start();
        // 启动定位 -------------------------------------------

    }

    /**
     * 此方法返回存到sp中保存的用户ID
     */
    public String getLoginId() {
        // Reads through the static context, not this instance, so it depends on onCreate having
        // assigned that field.
        return SPUtils.get(HexiApplicationContext.context, ConstensValues.LOGIN_USER_KEY, "").toString();
    }

    public Member getMember() {
        MemberDao memberdao = (MemberDao) DatabaseManager.getDatabaseDao(context, DatabaseValues.DB_MEMBER, MemberDaoImpl.class);
        // Finds the member whose loginId column equals the stored id, using the DAO cached by
        // DatabaseManager under DB_MEMBER.
        return memberdao.get("loginId", getLoginId());
    }

    public void setTag() {
        Member member = getMember();
        if (member != null) {
            JPushInterface.setAlias(context, getLoginId(), null);
        }
    }

}
