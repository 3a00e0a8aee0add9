/*
 * Lists the messages that the logged-in user received from one sender and opens a tapped message
 * in ExplorerHtmlActivity. The constructor takes the message and user DAOs from the application's
 * shared map. onInitLayoutAfter then reads the sender id and title from the intent, looks up the
 * current user, loads that user's messages from the sender and binds them to the list. onItemClick
 * decides from the sender id how the detail screen shows the message.
 */
package com.dradano.im.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnedor.R;
import com.dradano.im.IMApplication;
import com.dradano.im.controller.dao.MessageChatDao;
import com.dradano.im.controller.dao.UserDao;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.OrderBy;
import com.dradano.im.entity.User;
import com.dradano.im.ui.adapter.AuthorityApadter;
import com.dradano.im.utils.ToastUtils;
import com.dradano.im.view.HeaderView;
import com.dradano.im.view.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class AuthorityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public String tag = AuthorityActivity.class.getSimpleName();

    private ListView authority_list_view;

    private HeaderView id_header;
    /**
     * 消息表
     */
    private MessageChatDao messageChatDao;
    private List<MessageChat> list_map;
    /**
     * 用户表
     */
    private UserDao userdao;
    private AuthorityApadter authorityApadter;

    public AuthorityActivity() {
        super();
        list_map = new ArrayList<MessageChat>();
        // Both DAOs come from a map keyed by the exact strings "MessageDao" and "userDao"; a
        // different key yields null, which the casts pass through.
        messageChatDao = (MessageChatDao) IMApplication.getInstance().dabatases.get("MessageDao");
        userdao = (UserDao) IMApplication.getInstance().dabatases.get("userDao");
    }

    @Override
    protected void onInitLayoutAfter() {
        setContentView(R.layout.authority);
        authority_list_view = (ListView) this.findViewById(R.id.authority_list_view);
        id_header = (HeaderView) findViewById(R.id.id_header);
        id_header.setLeftOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String formId = this.getIntent().getStringExtra("id");
        String title = this.getIntent().getStringExtra("laiyuan");
        id_header.setTitle(title);
        // The current user is a row whose isCurrentLogin column is true.
        User user = userdao.get("isCurrentLogin", true);
        // Without a logged-in user the screen shows a toast, goes back and returns before the
        // query, since the query needs user.getLoginId().
        if (user == null) {
            ToastUtils.createCenterNormalToast(
                    this, "请重新登录!", 1000);
            onBackPressed();
            return;
        }
        // Fetches page 1 with up to 500 rows, filtered on both loginId and formId and sorted by
        // msgTime ascending so the oldest message comes first; pageIndex and pageSize below are
        // already set because field initializers run at construction.
        list_map = messageChatDao.list(new String[]{"loginId", "formId"}, new String[]{user.getLoginId(), formId}, pageIndex, pageSize, OrderBy.budlerOrderByAsc("msgTime"));
        Log.d(tag, list_map.toString());
        authorityApadter = new AuthorityApadter(this, list_map);
        authority_list_view.setAdapter(authorityApadter);
        authority_list_view.setOnItemClickListener(this);


    }

    private int pageIndex = 1;
    private int pageSize = 500;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageChat chatMessagePeople = (MessageChat) parent
                .getItemAtPosition(position);
        Intent intent = new Intent(this, ExplorerHtmlActivity.class);
        // Messages from the sender id "trading" go with source 1 and show their detail as plain
        // text; every other sender goes with source 2 plus the message id, which
        // ExplorerHtmlActivity uses to fetch HTML.
        if (chatMessagePeople.getFormId().equals("trading")) {
            intent.putExtra("laiyuan", 1);
            intent.putExtra("title", chatMessagePeople.getFormName());
            intent.putExtra("content", chatMessagePeople.getJiaoyiOrGuanfangContent());
        } else {
            intent.putExtra("laiyuan", 2);
            intent.putExtra("title", chatMessagePeople.getFormName());
            intent.putExtra("content", chatMessagePeople.getJiaoyiOrGuanfangContent());
            intent.putExtra("id", chatMessagePeople.getGuanfangId());
        }
        startActivity(intent);
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        // Hands the system bar configuration to the header view.
        id_header.setKitkat(systemBarConfig);
    }
}
