/*
 * Runs the home screen. It registers a receiver for the "exitApp" broadcast, sets up the header,
 * and then either opens login for result with request code 1 or loads the banner and checks for
 * updates. The same two loads run again when login returns RESULT_OK. Tab clicks open the order
 * list, store, account and order-confirm screens. The back key uses a two-press exit driven by a
 * static flag that a timer clears after 2000 ms.
 */
package com.miritix.heshequ.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;

import com.miritix.heshequ.HexiApplicationContext;
import com.miritix.heshequ.manager.CheckNetworkInfo;
import com.miritix.heshequ.manager.UpdateManager;
import com.miritix.heshequ.model.bean.ViewPagerBean;
import com.miritix.heshequ.model.entity.Member;
import com.miritix.heshequ.ui.account.MyAccountActivity;
import com.miritix.heshequ.ui.comfirOrder.ActivityOrderComfir;
import com.miritix.heshequ.ui.goods.activity.MyStoreActivtiy;
import com.miritix.heshequ.ui.order.OrderListActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SlideViewPager;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.T;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.hx_main_activity)
public class Main extends BaseActivity implements SlideViewPager.OnItemClick
{
    /**
     * Kept as a field so that onDestroy unregisters the same receiver instance that
     * onInitLayoutAfter registered.
     */
    private BrocatsExit brocatsExit;
    @ViewInject(R.id.slideview)
    private SlideViewPager slideViewPager;
    @ViewInject(R.id.main_header)
    private HeaderView header;

    @Override
    protected void onInitLayoutAfter() {
        // 接收退出广播
        brocatsExit = new BrocatsExit();

        // The filter matches only the action "exitApp"; any such broadcast delivered to this
        // context makes BrocatsExit finish Main.
        IntentFilter intentFilter = new IntentFilter("exitApp");
        registerReceiver(brocatsExit, intentFilter);

        header.setRightOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main.this, SettingActivity.class));
            }
        });
        // Hides the left header control, so the settings button on the right is the only header
        // action.
        header.getHx_id_header_left().setVisibility(View.INVISIBLE);
        header.setRightIcon(R.drawable.setting);
        header.setRightText("设置");
        header.setTitle(getString(R.string.hx_hsq_home));
        header.setRightIsVisible(true);
        slideViewPager.setOnItemClick(this);

        // 判断 用户登录
        HexiApplicationContext app = (HexiApplicationContext) getApplication();
        Member member = app.getMember();
        // With no member in the application, the banner load and update check are deferred;
        // onActivityResult runs them for request code 1 only when login returns RESULT_OK.
        if (member == null)
        {
            Intent intent = new Intent(Main.this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
        else
        {
            initTopPpt();
            checkNewVersion();
        }

    }

    private void checkNewVersion() {
        // The update check runs only when the network check passes; otherwise nothing happens. The
        // callback starts the update only when it receives true.
        if (CheckNetworkInfo.checkNetwork(activity)) {
            UpdateManager updateManager = new UpdateManager();
            updateManager.isUpdate(activity, new UpdateManager.CheckUpdateCallbackListenner() {
                @Override
                public void success(boolean success) {
                    if (success) {
                        // Uses the activity field inherited from the base class, the same one
                        // passed to the checks above.
                        updateManager.update(Main.this.activity);
                    }
                }
            });
        }
    }

    private void initTopPpt() {
        // Fixed endpoint whose JSON response has its "datas" array passed to display; a
        // JSONException, for example a missing "datas" key, is printed and the banner stays unset.
        String url = "http://www.community-app.example/hxcommunity/admin/android/goods!xyjaffichList.action";
        Http.request(this, url, new Http.SimpleCallback() {

            @Override
            public void success(String success) {
                try {
                    JSONObject mjson = new JSONObject(success);
                    display(mjson.getJSONArray("datas"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registerReceiver call in
        // onInitLayoutAfter.
        unregisterReceiver(brocatsExit);
        super.onDestroy();
    }

    class BrocatsExit extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes only this activity, not the whole process.
            finish();
        }
    }

    @OnClick({R.id.ll_order, R.id.ll_customer, R.id.ll_account, R.id.ll_shop})
    public void onClickTab(View view) {
        // Each of the four ids opens one screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_order:// 订单列表
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            case R.id.ll_shop:// 商品列表
                startActivity(new Intent(this, MyStoreActivtiy.class));
                break;
            case R.id.ll_account:// 账户管理
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            case R.id.ll_customer:// 订单确认
                startActivity(new Intent(this, ActivityOrderComfir.class));
                break;
        }
    }

    // 顶部ppt 动态赋值
    protected void display(JSONArray data) {
        // A null array leaves the slider untouched. An entry whose object or "imageUrl" cannot be
        // read is skipped, so the list can be shorter than data.length(): three entries with the
        // second missing "imageUrl" give two images.
        if (data != null) {
            List<ViewPagerBean> listimage = new ArrayList<ViewPagerBean>();
            ViewPagerBean bean = null;
            for (int i = 0; i < data.length(); i++) {
                JSONObject json;
                try {
                    json = data.getJSONObject(i);
                    // "imageUrl" is a path appended to a fixed server prefix; "/img/a.jpg" becomes
                    // the prefix followed by "/img/a.jpg".
                    String imageUrl = "http://www.community-app.example" + json.getString("imageUrl");
                    bean = new ViewPagerBean(imageUrl, "", false);
                    listimage.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            slideViewPager.setImages(listimage);
            // The interval is set before startSlide, and sliding starts even when every entry was
            // skipped and the list is empty.
            slideViewPager.setTime(1500);
            slideViewPager.startSlide();
        }
    }

    /**
     * Static, so the flag is shared by every Main instance and outlives a single activity;
     * comparing it with false unboxes the Boolean.
     */
    private static Boolean isExit = false;

    @Override
    public void onItemClick(ViewPagerBean viewPagerBean, View v) {
    }

    /**
     * 2秒内点两次则退出程序
     */
    private void exitBy2Click() {
        // A new Timer, with its own thread, is created on each first press.
        Timer tExit = null;
        // First press: set the flag, show the hint, and schedule a reset after 2000 ms. Presses at
        // 0 s and 1.5 s finish the activity and end the process with System.exit(0). Presses at 0
        // s and 2.5 s count as two first presses.
        if (isExit == false) {
            isExit = true; // 准备退出
            T.showLong(this, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
            System.exit(0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); // 调用双击退出函数
        }
        // super.onKeyDown is never called, and false is returned for every key, including back.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the login launched from onInitLayoutAfter, is handled; other codes
        // are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    initTopPpt();
                    checkNewVersion();
                }
                break;
        }
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig)
    {
        // Passes the status bar configuration to the header so it can adjust its layout.
        header.setKitkat(systemBarConfig);
    }
}
