/*
 * Chat screen with one peer. It loads the stored conversation between the logged-in user and the
 * peer named by the extras, newest first, and reloads it when the IM broadcast arrives or older
 * history is asked for. Text, recorded voice and gallery or camera pictures all go through send,
 * which stores a MessageChat holding a JSON body and writes the peer's conversation-list row.
 * Voice playback drives a frame animation from a Timer through handler; stopPlay runs before every
 * new playback and in onDestroy.
 */
package com.dradano.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talnedor.R;
import com.dradano.im.IMApplication;
import com.dradano.im.async.AudioTimerTask;
import com.dradano.im.controller.ConstensValue;
import com.dradano.im.controller.dao.MessageChatDao;
import com.dradano.im.controller.dao.MessageListChatDao;
import com.dradano.im.controller.dao.UserDao;
import com.dradano.im.controller.service.MessagesendService;
import com.dradano.im.entity.Emontion;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.MessageListChat;
import com.dradano.im.entity.OrderBy;
import com.dradano.im.entity.User;
import com.dradano.im.ui.adapter.EmontionAdapter;
import com.dradano.im.ui.adapter.IMMessageApadter;
import com.dradano.im.utils.AudioMediaRecorder;
import com.dradano.im.utils.DateUtil;
import com.dradano.im.utils.EmontionUtils;
import com.dradano.im.utils.VibratorUtil;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 聊天界面：extras id、name、head（对方），laiyuan（来源，缺省为 loadIm 设置的来源）。
 * 发出的消息先存库，由 MessagesendService 上传、发送。
 */
public class IMMessageActivity extends FragmentActivity implements OnClickListener,
		EmontionAdapter.FragmentItemClick, IMMessageApadter.OnMessageClickListener {

	/** 消息来源，由 IMApplication.loadIm 设置 */
	public static String laiyuan;

	/**
	 * Three animation frames for playing a received voice message; handler picks one by the frame
	 * number sent by AudioTimerTask.
	 */
	private static final int[] PLAY_LEFT = { R.drawable.rc_from_play_voice_one,
			R.drawable.rc_from_play_voice_two, R.drawable.rc_from_play_voice_three };
	/**
	 * Frames for the user's own voice messages; index 2 is also the resting image that stopPlay
	 * sets.
	 */
	private static final int[] PLAY_RIGHT = { R.drawable.rc_to_play_voice_one,
			R.drawable.rc_to_play_voice_two, R.drawable.rc_to_play_voice_three };

	/**
	 * Looked up in IMApplication's DAO map when the activity is constructed, so the DAOs must be
	 * registered before then.
	 */
	private MessageChatDao messageChatDao = (MessageChatDao) IMApplication.getInstance().dabatases.get(ConstensValue.DAO_MESSAGE);
	private MessageListChatDao messageListChatDao = (MessageListChatDao) IMApplication.getInstance().dabatases.get(ConstensValue.DAO_MESSAGE_LIST);
	private User user;
	private String id, name, head, from;
	/**
	 * Number of pages shown. load asks for pages * MESSAGE_PAGESIZE rows from the start, so
	 * raising this reloads the whole window rather than appending.
	 */
	private int pages = 1;
	private EditText edit;
	private View imageLayout, emotionPager, editLayout, voiceButton, volume;
	private ImageView changeButton, playing;
	/**
	 * The current playback's action, used to pick frames and as the what value of the messages to
	 * remove in stopPlay.
	 */
	private int playAction;
	private IMMessageApadter adapter;
	private AudioMediaRecorder recorder;
	private Timer timer;
	/**
	 * File the last camera request writes to, read again in onActivityResult.
	 */
	private String cameraPath;

	/**
	 * Reloads on each intent with the IM message action; registered in onCreate and unregistered
	 * in onDestroy.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	// 播放语音的动画：AudioTimerTask 送来第几帧
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what selects the frame set and msg.obj is a frame number from 1 to 3, so 3 shows
			// the third image; playing is set in onAudioClick before any tick is scheduled.
			playing.setImageResource(frames(msg.what)[(Integer) msg.obj - 1]);
		}
	};

	private static int[] frames(int action) {
		// Any action other than the right one uses the frames for received messages.
		return action == ConstensValue.PLAY_AUDIO_RIGHT_ACTION ? PLAY_RIGHT : PLAY_LEFT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_message);
		// get binds true through toDb as "1" and returns the first row with isCurrentLogin = 1;
		// that row must exist, since load and send use user.
		user = ((UserDao) IMApplication.getInstance().dabatases.get(ConstensValue.DAO_USER)).get("isCurrentLogin", true);
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		head = getIntent().getStringExtra("head");
		from = getIntent().getStringExtra("laiyuan");
		// The laiyuan extra wins; otherwise the static source is used.
		if (from == null) {
			from = laiyuan;
		}
		recorder = new AudioMediaRecorder(this);
		((TextView) findViewById(R.id.id_head_text)).setText(name);
		edit = (EditText) findViewById(R.id.conversation_message_bar_edit);
		imageLayout = findViewById(R.id.id_layout_image);
		emotionPager = findViewById(R.id.vPager);
		editLayout = findViewById(R.id.conversation_message_edit_layout);
		voiceButton = findViewById(R.id.conversation_message_bar_voice_btn);
		volume = findViewById(R.id.volume_animation);
		changeButton = (ImageView) findViewById(R.id.conversation_message_bar_change_iv);
		// All these views route to onClick, which dispatches on the view id.
		for (int v : new int[] { R.id.id_back, R.id.conversation_message_bar_add_iv, R.id.conversation_message_bar_change_iv,
				R.id.conversation_message_expression, R.id.conversation_message_bar_send_btn, R.id.id_image_xiangc, R.id.id_iamge_cameta }) {
			findViewById(v).setOnClickListener(this);
		}
		voiceButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pressing gives a 50 ms vibration, shows the volume view and records to a new
				// timestamp-named .amr file in the external cache; releasing stops recording and
				// sends the path when stopRecorder returns one.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					VibratorUtil.vibrate((Vibrator) getSystemService(VIBRATOR_SERVICE), 50);
					volume.setVisibility(View.VISIBLE);
					recorder.startRecorder(new File(getExternalCacheDir(), System.currentTimeMillis() + ".amr").getPath());
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					volume.setVisibility(View.GONE);
					String audio = recorder.stopRecorder();
					if (audio != null) {
						send(MessageChat.AUDIO + audio);
					}
				}
				// Consuming the down event is what makes the matching up event reach this
				// listener.
				return true;
			}
		});

		// The five emoji pages are created once and kept here; getItem hands back these same
		// instances.
		final Fragment[] faces = { new EmotionFragment(EmontionUtils.getEmontionOne(), this),
				new EmotionTouFragment(EmontionUtils.getEmontionTou(), this),
				new EmotionFragment(EmontionUtils.getHexiEmontionOne(), this),
				new EmotionFragment(EmontionUtils.getHexiEmontionTou(), this),
				new EmotionFragment(EmontionUtils.getHexiEmontionThree(), this) };
		((ViewPager) emotionPager).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return faces[position];
			}

			@Override
			public int getCount() {
				return faces.length;
			}
		});

		ListView listview = (ListView) findViewById(R.id.message_listview);
		adapter = new IMMessageApadter(this, load(), user);
		adapter.setOnMessageClickListener(this);
		listview.setAdapter(adapter);
		// 滑到顶部时再取一页更早的消息
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// More is loaded only when the list holds exactly a full window; a shorter list
				// means no older messages remain. With a page size of 20, 40 items on page 2 move
				// to page 3 and ask for 60 rows.
				if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0
						&& adapter.getCount() == pages * ConstensValue.MESSAGE_PAGESIZE) {
					pages++;
					refresh();
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		// Registered after the adapter exists, because refresh uses it.
		registerReceiver(receiver, new IntentFilter(ConstensValue.BroadcastReceiver_MESSAGE_IM()));
		MessagesendService.startMessagesendService(this);
	}

	/** 与对方的最近 pages 页消息，新的在前 */
	private List<MessageChat> load() {
		// Both loginId and formId must match; msgTime descending with the id as tie-break. Page 1
		// means offset 0, so the size alone sets how many rows come back.
		return messageChatDao.list(new String[] { "loginId", "formId" }, new String[] { user.getLoginId(), id }, 1,
				pages * ConstensValue.MESSAGE_PAGESIZE, OrderBy.budlerOrderByDesc("msgTime"));
	}

	private void refresh() {
		// Replaces the adapter's list with a fresh query rather than merging.
		adapter.setList(load());
		adapter.notifyDataSetChanged();
	}

	/** 存一条待发送的消息（内容为对方 simpleMessage 读取的 JSON），并更新消息列表 */
	private void send(String content) {
		// The body keys are head, name, content, time and laiyuan; content holds the text, or a
		// type prefix followed by a file path.
		JSONObject body = new JSONObject();
		body.put("head", user.getLoginHead());
		body.put("name", user.getLoginName());
		body.put("content", content);
		body.put("time", DateUtil.toString(new Date()));
		body.put("laiyuan", from);
		MessageChat messageChat = new MessageChat();
		// Marked as outgoing and stamped with the current time.
		messageChat.setTo(true);
		messageChat.setLoginId(user.getLoginId());
		messageChat.setFormId(id);
		messageChat.setFormName(name);
		messageChat.setFormHead(head);
		messageChat.setContent(body.toJSONString());
		messageChat.setMsgTime(new Date());
		// Saved before refresh runs, so the reloaded history already includes it.
		messageChatDao.save(messageChat);

		MessageListChat listchat = new MessageListChat();
		listchat.setLoginId(user.getLoginId());
		listchat.setToId(id);
		listchat.setName(name);
		listchat.setHeader(head);
		// The list row keeps the plain content, not the JSON body.
		listchat.setContent(content);
		listchat.setLaiyuan(from);
		listchat.setLastTime(new Date());
		messageListChatDao.deleteOnSave(listchat);
		refresh();
	}

	/**
	 * Flips show between visible and gone and always hides the other panel, so the image tools and
	 * the emoji pages are never open together.
	 */
	private static void toggle(View show, View hide) {
		show.setVisibility(show.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		hide.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.id_back) {
			finish();
		} else if (vid == R.id.conversation_message_bar_add_iv) {
			toggle(imageLayout, emotionPager);
		} else if (vid == R.id.conversation_message_expression) {
			toggle(emotionPager, imageLayout);
		} else if (vid == R.id.conversation_message_bar_change_iv) {
			// voice is true when switching to voice input: the hold-to-talk button shows, the text
			// bar hides and the icon becomes a keyboard.
			boolean voice = voiceButton.getVisibility() != View.VISIBLE;
			voiceButton.setVisibility(voice ? View.VISIBLE : View.GONE);
			editLayout.setVisibility(voice ? View.GONE : View.VISIBLE);
			changeButton.setImageResource(voice ? R.drawable.rc_message_bar_keyboard : R.drawable.rc_message_bar_vioce_icon);
		} else if (vid == R.id.conversation_message_bar_send_btn) {
			String text = edit.getText().toString();
			// Empty input sends nothing.
			if (text.length() > 0) {
				send(text);
				edit.setText("");
			}
		} else if (vid == R.id.id_image_xiangc) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					ConstensValue.MEDIA_CODE_PICTURE);
		} else if (vid == R.id.id_iamge_cameta) {
			// The camera writes to a timestamped .jpg in the external cache; the path is kept
			// because the result intent is not read for it.
			cameraPath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getPath();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath))), ConstensValue.MEDIA_CODE_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or shot sends nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Defaults to the camera path; for a gallery pick it is replaced by the DATA column of the
		// chosen image.
		String path = cameraPath;
		if (requestCode == ConstensValue.MEDIA_CODE_PICTURE) {
			Cursor cursor = getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			cursor.moveToFirst();
			path = cursor.getString(0);
			cursor.close();
		}
		imageLayout.setVisibility(View.GONE);
		send(MessageChat.IMAGE + path);
	}

	@Override
	public void onClickItem(View v, Emontion emontion) {
		// Adds the emoji's key text to the end of the input, not at the cursor.
		edit.append(emontion.getKey());
	}

	@Override
	public void onImageClick(View v, MessageChat entity) {
		String url = entity.getImageUrl();
		startActivity(new Intent(this, ImageQueryActivity.class).putExtra("path", url.contains("http://") ? url : "file://" + url));
	}

	@Override
	public void onAudioClick(View v, MessageChat entity, boolean isFromMe) {
		// Any running playback is stopped first, so only one timer and one animated view exist at
		// a time.
		stopPlay();
		playing = (ImageView) v;
		playAction = isFromMe ? ConstensValue.PLAY_AUDIO_RIGHT_ACTION : ConstensValue.PLAY_AUDIO_LEFT_ACTION;
		timer = new Timer();
		// Ticks every 300 ms from now; AudioTimerTask posts frame numbers to handler.
		timer.schedule(new AudioTimerTask(handler, playAction), 0, 300);
		recorder.startPlay(entity.getAudioUrl(), new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Completion runs the same cleanup as a manual stop.
				stopPlay();
			}
		});
	}

	@Override
	public void onLongItemClick(View v, MessageChat entity) {
	}

	private void stopPlay() {
		// timer doubles as the playing flag: when it is null there is nothing to stop, so repeated
		// calls do nothing.
		if (timer != null) {
			timer.cancel();
			timer = null;
			// Drops frames already queued so none overwrite the resting image set next.
			handler.removeMessages(playAction);
			playing.setImageResource(frames(playAction)[2]);
			recorder.stopPlay();
		}
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped before the receiver is removed and the activity ends.
		stopPlay();
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
