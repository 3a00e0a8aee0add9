/*
 * Single manager that builds the XMPP connection stored in IMApplication.xmppConnection and holds
 * the managers taken from it. login reads the user flagged as current and runs
 * InitXmppConnectionTask off the main thread. That task connects, attaches a reconnection
 * listener, logs in, captures the account, chat, file and offline managers, clears the chat cache,
 * sends online presence and installs the incoming chat listener. loginOut unflags all users and
 * closes the connection. The getters return null until a login has reached the step that sets
 * them.
 */
package com.dradano.im.controller.connection;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dradano.im.IMApplication;
import com.dradano.im.controller.ConstensValue;
import com.dradano.im.controller.dao.UserDao;
import com.dradano.im.entity.User;

import java.util.Collection;
import java.util.List;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Presence.Mode;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.OfflineMessageManager;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;

/**
 * xmpp 连接类
 */
public class MXmppConnManager {
	private static MXmppConnManager instance;
	/**
	 * xmpp 服务器登录端口
	 */
	private static int PORT = 7222;
	private ConnectionConfiguration config;
	private AccountManager accountManager;
	private ChatManager chatManager;
	private MReceiveChatListener chatManagerListener;
	private OfflineMessageManager offlineMessageManager;
	private ConnectionListener connectionListener;
	/**
	 * The full JID of the logged-in user, set only after a login has succeeded.
	 */
	public static String hostUid;
	private UserDao userdao;
	public FileTransferManager transferManager;
	/**
	 * True only while doInBackground runs; the finally block resets it whether the attempt
	 * succeeds or fails.
	 */
	public static boolean loging = false;
	
	/**
	 * xmpp 服务名
	 */
	private static String SERVICE_NAME = "imservice.example";
	
	
	public FileTransferListener fileTranListener;

	/**
	 * Reads the user DAO from IMApplication, so IMApplication.loadIm (initDataBase) must have run
	 * before the first getInstance, or userdao is null.
	 */
	private MXmppConnManager() {
		instance = this;
		userdao = (UserDao) IMApplication.getInstance().dabatases
				.get(ConstensValue.DAO_USER);
	}
	/**
	 * get offline msg manager
	 * @return
	 */
	public OfflineMessageManager getOffMsgManager(){
		return this.offlineMessageManager;
	}
    /**
     * get chatManager
     * @return
     */
	public ChatManager getChatManager() {
		return this.chatManager;
	}
	/**
	 * getAccountMangager
	 * @return
	 */
	public AccountManager getAccountManager(){
		return this.accountManager;
	}
	/**
	 * get connconfig
	 * @return
	 */
	public ConnectionConfiguration getConnectionConfig(){
		return this.config;
	}
	
	public ConnectionListener getConnListener(){
		return this.connectionListener;
	}
	public MReceiveChatListener getChatMListener(){
		return this.chatManagerListener;
	}
	
	
	/**
	 * 关闭连接
	 */
	public void closeConnection() {
		if (IMApplication.getInstance().xmppConnection != null) {
            if (IMApplication.getInstance().xmppConnection.isConnected()) {
            	// The listener is removed before disconnecting, so it gets no callback for this
            	// deliberate close.
            	IMApplication.getInstance().xmppConnection.removeConnectionListener(connectionListener);
            	IMApplication.getInstance().xmppConnection.disconnect();
              
            }
            // Cleared even when the connection was already down, so setPresence afterwards does
            // nothing until a new login.
            IMApplication.getInstance().xmppConnection=null;
        }
	}

	/**
	 * 初始化xmppOpenfire连接
	 * 
	 * @throws XMPPException
	 */
	public XMPPConnection getConnection() throws XMPPException {
		// Builds a fresh configuration and an unconnected connection on every call, using the host
		// from ConstensValue, port 7222 and the service name; the caller must call connect().
		config = new ConnectionConfiguration(ConstensValue.serverurl, PORT, SERVICE_NAME);
		config.setSASLAuthenticationEnabled(false);
		// 是否开启调试模式输出IQ文档(打印日志) true:开启调试模式;false:关闭调试模式
		config.setDebuggerEnabled(true);
		// 是否重连
		config.setReconnectionAllowed(true);
		// 自签名证书是否有效
		config.setSelfSignedCertificateEnabled(false);
		// 登录后是否自动发送在线状态
		config.setSendPresence(false);
		// openfire安全认证禁用
		config.setSecurityMode(SecurityMode.disabled);

		return new XMPPConnection(config);
	}

	/**
	 * 获取单例对象
	 * 
	 * @return
	 */
	public static MXmppConnManager getInstance() {
		if (instance == null) {
			instance = new MXmppConnManager();
		}
		return instance;
	}
	public static void clearInstance(){
		// The next getInstance builds a new manager that reads the DAO again; the connection held
		// in IMApplication is left as it is.
		instance=null;
	}

	/**
	 * 设置用户在线状态
	 */
	public void setPresence(int code) {
		// Does nothing when there is no connection.
		if (IMApplication.getInstance().xmppConnection != null) {
			Presence presence = null;
			switch (code) {
			case ConstensValue.USER_STATE_ONLINE:// 在线
				presence = new Presence(Presence.Type.available);
				break;
			case ConstensValue.USER_STATE_Q_ME:// 愿意聊天
				presence = new Presence(Presence.Type.available);
				presence.setMode(Mode.chat);
				break;
			case ConstensValue.USER_STATE_BUSY:// 忙碌
				presence = new Presence(Presence.Type.available);
				presence.setMode(Mode.dnd);
				break;
			case ConstensValue.USER_STATE_AWAY:// 离开
				presence = new Presence(Presence.Type.available);
				presence.setMode(Mode.away);
				break;
			case ConstensValue.USER_STATE_SETSELFOFFLINE:// 自身离线
				// The self-offline case first sends an unavailable presence to each roster
				// contact, then builds one addressed to its own bare JID, which the send after the
				// switch delivers.
				Roster roster = IMApplication.getInstance().xmppConnection.getRoster();
				Collection<RosterEntry> entries = roster.getEntries();
				for (RosterEntry entry : entries) {
					presence = new Presence(Presence.Type.unavailable);
					presence.setPacketID(Packet.ID_NOT_AVAILABLE);
					presence.setFrom(entry.getUser());
					presence.setTo(entry.getUser());
					IMApplication.getInstance().xmppConnection.sendPacket(presence);
				}
				// 向同一用户的其他客户端发送隐身状态
				presence = new Presence(Presence.Type.unavailable);
				presence.setPacketID(Packet.ID_NOT_AVAILABLE);
				presence.setFrom(IMApplication.getInstance().xmppConnection.getUser());
				// parseBareAddress drops the resource, so for example "alice@host/phone" becomes
				// "alice@host" and the presence reaches the user's other clients.
				presence.setTo(StringUtils.parseBareAddress(IMApplication.getInstance().xmppConnection.getUser()));
				break;
			case ConstensValue.USER_STATE_OFFLINE:// 离线
				presence = new Presence(Presence.Type.unavailable);
				break;

			default:
				break;
			}
			IMApplication.getInstance().xmppConnection.sendPacket(presence);
		}
	}

	/**
	 * 创建聊天监听的
	 */
	public void startChatLinstener() {
		// Adds a listener only when the chat manager has none, so repeated calls on the same
		// connection do not register duplicates.
		if (MXmppConnManager.getInstance().getChatManager() != null
				&& MXmppConnManager.getInstance().getChatManager()
						.getChatListeners().isEmpty()) {
			this.chatManagerListener = new MReceiveChatListener();
			// 开启消息监听，监听所有聊天的消息
			MXmppConnManager.getInstance().getChatManager()
					.addChatListener(chatManagerListener);
		}
	}

	/**
	 * Removes whichever listener startChatLinstener stored last.
	 */
	public void stopChatListener() {
		if (this.chatManager != null)
			this.chatManager.removeChatListener(chatManagerListener);
	}

	/**
	 * 登录
	 */
	public void login(Context context) {
		// Looks up the row whose isCurrentLogin is true; after loginOut, or before any login, none
		// is found and nothing happens.
		User u = userdao.get("isCurrentLogin", true);
		if (null != u) {
			InitXmppConnectionTask mInitXmppConnectionTask = new InitXmppConnectionTask(
					u.getLoginId(), u.getLoginId(), context);
			mInitXmppConnectionTask.execute();
		}
	}
	
	
	/**
	 * 退出系统
	 */
	
	public void loginOut(){
		// Unflagging every user here means a later login(context) finds no current user and does
		// not reconnect.
		List<User> lt = userdao.findAll();
		for (User u : lt) {
			u.setIsCurrentLogin(false);
			userdao.update(u);
		}
		closeConnection();
	}

	public class InitXmppConnectionTask extends AsyncTask<String, Void, Boolean> {
		// 用户名
		private String name;
		// 密码
		private String pwd;
		private Context context;

		public InitXmppConnectionTask(String name, String pwd, Context context) {
			this.context = context;
			this.name = name;
			this.pwd = pwd;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {

				XMPPConnection mXConnection=null;
				// 获取连接对象 管理连接
				Log.d("ConDebug", "loginstart");
				MXmppConnManager.loging = true;
				// Stored in IMApplication before connect, so closeConnection can reach the
				// connection even while a connect is still under way.
				IMApplication.getInstance().xmppConnection = MXmppConnManager
						.getInstance().getConnection();
				mXConnection=IMApplication.getInstance().xmppConnection;
				mXConnection.connect();
				// Kept in the field so closeConnection can remove the same listener later.
				mXConnection.addConnectionListener(connectionListener = new ReConnectionListener(context));
				// 使用统一密码登录
				mXConnection.login(name, "YOUR_XMPP_PASSWORD");
				Log.d("ConDebug", "login1:"+mXConnection.isConnected());
				// 用于管理注册xmpp用户
				accountManager = mXConnection.getAccountManager();
				// Replaced on each login, so old chats are tied to the old connection's manager;
				// this is why the cache is cleared next.
				chatManager = mXConnection.getChatManager();
				// 旧连接上建的聊天随旧连接失效，发送时按新连接重建
				IMApplication.getInstance().mJIDChats.clear();
				// 文件传输
				transferManager = new FileTransferManager(mXConnection);
				// A null user means the login did not authenticate, so the offline manager,
				// presence, hostUid and chat listener are left unset.
				if (mXConnection.getUser() == null) {
					return false;
				}
				// 管理端离线消息
				offlineMessageManager = new OfflineMessageManager(mXConnection);
				// 用户状态
				setPresence(ConstensValue.USER_STATE_ONLINE);
				hostUid = mXConnection.getUser();
				Log.d("ConDebug", "jid:"+hostUid);
				// 创建聊天监听的
				startChatLinstener();
				Log.d("ConDebug", "login2:"+mXConnection.isConnected());

			} catch (Exception e) {
				// Any connect or login failure is swallowed; IMApplication.xmppConnection may
				// still hold the unconnected connection.
				return false;
			} finally {
				MXmppConnManager.loging = false;
			}
			return false;
		}

	}

	

}
