/*
 * Base for chat tests. imLogin logs merchant 1 into the back end and the chat module, and say has
 * another user send to merchant 1 over its own Smack connection to the test XMPP server. say then
 * waits until the app's message table has grown by one. buyer and push build the JSON bodies those
 * senders send. Connections are cached per user for one test and closed after it.
 */
package com.dradano.im;

import com.alibaba.fastjson.JSONObject;
import com.dradano.im.controller.connection.MXmppConnManager;
import com.dradano.im.controller.dao.MessageChatDao;
import com.dradano.im.controller.dao.MessageListChatDao;
import com.dradano.im.utils.DateUtil;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.model.entity.Member;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.junit.After;

import standin.xmpp.XmppServer;

/** Merchant 1 logged in to chat; the other side (buyers, "admin", "trading") played by Smack clients. */
public abstract class ChatTestSupport extends AppTestSupport {

    /**
     * One connection per other user, reused across say calls in a test and closed by closeOthers.
     */
    private final Map<String, XMPPConnection> others = new HashMap<>();

    /** What LoginActivity does after the back end's login; waits until the app listens for new chats. */
    protected void imLogin() {
        Member member = login("1");
        // The member's head path is appended to the server host to give an absolute avatar
        // address.
        IMApplication.getInstance().login(member.loginid, member.username, "http://www.community-server.example" + member.head);
        // Waits both for the server to see user 1 online and for the chat listener to be
        // registered, so a later say can count on the app receiving new chats.
        waitFor(() -> xmpp.isOnline("1") && MXmppConnManager.getInstance().getChatMListener() != null);
    }

    protected MessageChatDao messages() {
        // The DAOs are looked up in the application's dabatases map under these keys.
        return (MessageChatDao) IMApplication.getInstance().dabatases.get("MessageDao");
    }

    protected MessageListChatDao rows() {
        return (MessageListChatDao) IMApplication.getInstance().dabatases.get("MessageListDao");
    }

    /** User {@code from} of another app sends the body to merchant 1; waits until the app stored it. */
    protected void say(String from, String body) throws XMPPException {
        XMPPConnection connection = others.get(from);
        if (connection == null) {
            // The test server's host, port and domain; SASL and TLS are turned off so the client
            // logs in without them.
            ConnectionConfiguration config = new ConnectionConfiguration("www.chatserver.example", 7222, XmppServer.DOMAIN);
            config.setSASLAuthenticationEnabled(false);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            connection = new XMPPConnection(config);
            connection.connect();
            // Every user logs in with the shared XmppServer.PASSWORD.
            connection.login(from, XmppServer.PASSWORD);
            others.put(from, connection);
        }
        // The count is taken before sending, so the wait detects exactly one new stored message;
        // any other message stored meanwhile would satisfy it instead.
        int stored = messages().findAll().size();
        // Addressed to user 1's JID on the test domain; each call opens a new chat with no
        // listener.
        connection.getChatManager().createChat("1@" + XmppServer.DOMAIN, null).sendMessage(body);
        waitFor(() -> messages().findAll().size() == stored + 1);
    }

    /** What a buyer's app sends (simpleMessage reads it). */
    protected static String buyer(String content) {
        // true makes fastjson keep insertion order, so the body text is the same on every call
        // except for the fields that change.
        JSONObject o = new JSONObject(true);
        o.put("head", "http://www.mall.example/upload/head/101.png");
        o.put("name", "张伟");
        o.put("content", content);
        // The current time, formatted by DateUtil.
        o.put("time", DateUtil.toString(new Date()));
        o.put("laiyuan", "");
        return o.toJSONString();
    }

    /** An official or trading push. */
    protected static String push(String id, String title, String detail) {
        // id may be empty, as in the trading pushes; head is always empty.
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("head", "");
        o.put("title", title);
        o.put("detail", detail);
        return o.toJSONString();
    }

    /**
     * Runs after each test, including a failing one.
     */
    @After
    public void closeOthers() {
        for (XMPPConnection connection : others.values()) {
            connection.disconnect();
        }
    }
}
