/*
 * Shows the outcome of a code check started by ActivityOrderComfir, choosing a success view or a
 * failure view from the result extra. "success" shows the success text; "defail" and every other
 * value show the failure text with one of two messages. The header arrow and the tv_bace button
 * both close it.
 */
package com.miritix.heshequ.ui.comfirOrder;

import android.view.View;
import android.widget.TextView;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.comfir_order)
public class ComfirOrderResrult extends BaseActivity{
    @ViewInject(R.id.comfir_order_heder)
    private HeaderView comfir_order_heder;
    @ViewInject(R.id.tv_bace)
    private TextView tv_bace;
    @ViewInject(R.id.success)
    private TextView success;
    @ViewInject(R.id.defalt)
    private TextView defalt;


    String result = "";

    @Override
    protected void onInitLayoutAfter() {
        comfir_order_heder.getHx_id_header_title().setText("扫码验证");
        comfir_order_heder.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // ActivityOrderComfir always sets this extra, and the equals call below needs it non-null.
        result=getIntent().getStringExtra("result");
        if(result.equals("success")){
            success.setVisibility(View.VISIBLE);
            defalt.setVisibility(View.GONE);
        }else{
            // Only the exact string defail gets the code-error text; inter or any other status
            // gets the retry text.
            if(result.equals("defail"))
                defalt.setText("请输入正确消费码");
            else
                defalt.setText("网络开小差，请稍后重试");
            success.setVisibility(View.GONE);
            defalt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        comfir_order_heder.setKitkat(systemBarConfig);
    }

    @OnClick({R.id.tv_bace})
    public void onSubmit(View v) {
        switch (v.getId()) {
            case R.id.tv_bace: {
                // Does the same as the header arrow, returning to the verify screen that is still
                // on the stack.
                onBackPressed();
                break;
            }
        }
    }
    @Override
    public boolean startImmersiveStatus() {
        return true;
    }
}
