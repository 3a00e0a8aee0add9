/*
 * Shows the logged-in user's total withdrawn amount and a pull-to-refresh grid of withdrawal
 * records. onInitLayoutAfter reads busId, hands the shared withDrawList to the adapter, allows
 * only pull-down and makes the first load through initData. initData posts the id, shows "count"
 * as the total and turns each "liMaps" entry into a WithDrawRecord, with status text taken from
 * "zhuangtai". It then refreshes the adapter and ends the refresh. A pull-down empties the list
 * before reloading, and tapping a rejected or frozen record shows its remark.
 */
package com.miritix.heshequ.ui.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.WithDrawRecord;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.account.adapter.CompleteWithdrawAdapter;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.shequzhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.complete_withdraw_activity)
public class CompleteWithdrawActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {

    @ViewInject(R.id.hx_heder)
    private HeaderView hx_heder;
    @ViewInject(R.id.tv_withdraw_money)
    private TextView tv_withdraw_money;
    @ViewInject(R.id.withdraw_pull_refresh)
    private PullToRefreshGridView withdraw_pull_refresh;

    private CompleteWithdrawAdapter adapter;
    /**
     * This list is the same instance the adapter holds. It is changed in place and the adapter is
     * then notified, so assigning a new list here would leave the adapter showing stale data.
     */
    private List<WithDrawRecord> withDrawList = new ArrayList<WithDrawRecord>();
    private String busId;


    protected void onInitLayoutAfter() {
        hx_heder.getHx_id_header_title().setText(R.string.hs_complete_withdraw);
        hx_heder.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
        adapter = new CompleteWithdrawAdapter(this, withDrawList);
        withdraw_pull_refresh.setOnRefreshListener(this);
        // Only pull-down is enabled, so onPullUpToRefresh, whose body is empty, is not reached by
        // a pull gesture.
        withdraw_pull_refresh.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        withdraw_pull_refresh.setOnItemClickListener(this);
        withdraw_pull_refresh.setAdapter(adapter);
        // The first load runs only after the adapter is attached, so the notifyDataSetChanged call
        // in the success callback has an adapter to refresh.
        initData();

    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", busId);
        Http.request(this, "http://www.community.example/hxcommunity/heshequ/busbase!tixianRecord.action", params, new Http.Callback() {
            @Override
            public void success(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    // The double is formatted by string concatenation. For example, 120.5 becomes
                    // "￥ 120.5" and 100 becomes "￥ 100.0".
                    tv_withdraw_money.setText("￥ "+jsonObject.getDouble("count"));
                    JSONArray array = jsonObject.getJSONArray("liMaps");
                    for(int i=0;i<array.length();i++){
                        WithDrawRecord withDrawRecord = new WithDrawRecord();
                        JSONObject jsonObject2 = array.getJSONObject(i);
                        withDrawRecord.date = jsonObject2.getString("time");
                        withDrawRecord.remark = jsonObject2.getString("remark");
                        withDrawRecord.money = jsonObject2.getDouble("hebi");
                        // zhuangtai maps as follows: -1 is rejected, 0 is awaiting review, 1 is
                        // awaiting payment, 2 is a successful withdrawal and 3 is frozen. Any
                        // other value leaves status unassigned here.
                        if(jsonObject2.getInt("zhuangtai")==-1){
                            withDrawRecord.status = "审核不通过";
                        }else if(jsonObject2.getInt("zhuangtai")==0){
                            withDrawRecord.status = "待审核";
                        }else if(jsonObject2.getInt("zhuangtai")==1){
                            withDrawRecord.status = "待付款";
                        }else if(jsonObject2.getInt("zhuangtai")==2){
                            withDrawRecord.status = "提现成功";
                        }else if(jsonObject2.getInt("zhuangtai")==3){
                            withDrawRecord.status = "本笔提现冻结";
                        }
                        // Records are appended rather than replacing the list, so earlier items
                        // stay unless the list is cleared first, as onPullDownToRefresh does.
                        withDrawList.add(withDrawRecord);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop partway. Records added before it stay in the
                    // list, and the adapter refresh below still runs because it sits after the
                    // catch.
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                // The refresh indicator is ended on both the success path and the error path.
                withdraw_pull_refresh.onRefreshComplete();
            }

            @Override
            public void error(Object error) {
                T.showShort(CompleteWithdrawActivity.this, "网络异常");
                withdraw_pull_refresh.onRefreshComplete();
            }
        }, true);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // status is compared with the exact texts set in initData, so these strings must stay
        // identical to those. Only rejected and frozen records show their remark.
        String status = withDrawList.get(position).status;
        if(status.equals("审核不通过")||status.equals("本笔提现冻结")){
            T.showShort(this,withDrawList.get(position).remark);
        }
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        hx_heder.setKitkat(systemBarConfig);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The list is emptied and the grid refreshed before reloading, so old records disappear at
        // once and are not duplicated by the append in initData.
        withDrawList.clear();
        adapter.notifyDataSetChanged();
        initData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

    }
}
