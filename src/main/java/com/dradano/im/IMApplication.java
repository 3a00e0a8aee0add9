/*
 * Process-wide IM state, held in one lazily created instance: the Android context, the live XMPP
 * connection, a cache of chats keyed by JID, and the DAOs keyed by the ConstensValue DAO names.
 * loadIm must run first. It stores the context, registers the DAOs, configures the image loader
 * and then asks MXmppConnManager to log in the user flagged as current. login re-flags the user
 * table so that only the new user is current, then starts the same connection path. loginOut hands
 * off to the connection manager. initDataBase must have run before MXmppConnManager is first
 * built, because its constructor reads the user DAO from dabatases.
 */
package com.dradano.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dradano.im.controller.ConstensValue;
import com.dradano.im.controller.connection.MXmppConnManager;
import com.dradano.im.controller.dao.BaseDao;
import com.dradano.im.controller.dao.UserDao;
import com.dradano.im.controller.dao.impl.MessageChatDaoImpl;
import com.dradano.im.controller.dao.impl.MessageListChatDaoImpl;
import com.dradano.im.controller.dao.impl.UserDaoImpl;
import com.dradano.im.entity.User;
import com.dradano.im.ui.IMMessageActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jivesoftware.smack.XMPPConnection;

public class IMApplication {
	private static IMApplication mInstance = null;
	static {
		try {
			// Loads the class by name so its static initializer runs before any connection is
			// built; a failure is only printed.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static IMApplication getInstance() {
		if (mInstance == null) {
			mInstance = new IMApplication();
		}
		return mInstance;
	}
	public Context getContext() {
		return context;
	}
	private Context context;
	public XMPPConnection xmppConnection;
	/**
	 * Values are the Chat objects that MChatManager stores under the peer JID; the map is cleared
	 * after each successful connect.
	 */
	public Map<String, Object> mJIDChats = new TreeMap<String, Object>();
	/**
	 * Filled by initDataBase under DAO_USER, DAO_MESSAGE and DAO_MESSAGE_LIST; callers cast the
	 * result to the DAO type they need.
	 */
	public Map<String, BaseDao> dabatases = new HashMap<String, BaseDao>();

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only error messages are inspected, and arg1 tells which kind of error it is.
			if (msg.what == ConstensValue.XMPP_HANDLER_ERROR) {
				int errorinfo = msg.arg1;
				switch (errorinfo) {
				case ConstensValue.XMPP_ERROR_CONNETERROR:
					// 消息连接错误

					break;
				case ConstensValue.XMPP_ERROR_LOGINFAIL:
					// 登录失败

					break;
				}
			}
		}
	};

	/**
	 * 初始化im
	 * 
	 * @param context
	 */
	public void loadIm(Context context, String laiyuan,String apppackage) {
		// Must be set before initDataBase, because each DAO is built with this.context and a null
		// context would reach them otherwise.
		this.context = context;
		IMMessageActivity.laiyuan = laiyuan;
		// The package name becomes the prefix of the broadcast action names built in
		// ConstensValue.
		ConstensValue.setApppackage(apppackage);
		// 初始化数据库对象
		initDataBase();
		// 图片加载组件初始化
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				// 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// The image loader has to be initialised here, before any screen asks it for images.
		ImageLoader.getInstance().init(config);

		// 登陆
		MXmppConnManager.getInstance().login(context);

	}

	/**
	 * 初始化数据库操作对象
	 */
	private void initDataBase() {
		// 用户
		this.dabatases.put(ConstensValue.DAO_USER, new UserDaoImpl(context));
		// 聊天信息
		this.dabatases.put(ConstensValue.DAO_MESSAGE, new MessageChatDaoImpl(
				context));
		// 消息列表
		this.dabatases.put(ConstensValue.DAO_MESSAGE_LIST,
				new MessageListChatDaoImpl(context));

	}

	/**
	 * 登录
	 * 
	 * @param loginId
	 * @param header
	 */
	public void login(String loginId, String username, String header) {
		// 更新数据库中的当前登录用户
		UserDao userdao = (UserDao) IMApplication.getInstance().dabatases
				.get(ConstensValue.DAO_USER);
		// Every stored user is first unflagged, so after the save below only the new row has
		// isCurrentLogin true, and that is the row MXmppConnManager.login looks up.
		List<User> lt = userdao.findAll();
		for (User u : lt) {
			u.setIsCurrentLogin(false);
			userdao.update(u);
		}
		User user = new User();
		user.setIsCurrentLogin(true);
		user.setLoginHead(header);
		user.setLoginId(loginId);
		user.setLoginName(username);
		userdao.save(user);

		// 连接im
		MXmppConnManager.getInstance().login(context);
	}

	/**
	 * 退出系统
	 */

	public void loginOut() {
		// Relies on this.context set by loadIm; calling login before loadIm passes a null context
		// on to the connection task.
		MXmppConnManager.getInstance().loginOut();
	}
}
