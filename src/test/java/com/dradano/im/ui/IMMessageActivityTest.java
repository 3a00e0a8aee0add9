/*
 * Drives the chat screen with buyer 101 from end to end: incoming messages in order, text with an
 * emotion, pictures from the album and the camera, a voice note and its playback, loading an
 * earlier page at the top, sending after the connection manager is cleared, retrying an unsent
 * picture while offline, showing an unsent picture from its file, recreation, and DateUtil
 * formatting. Sent messages are read back from the test XMPP server's log, counted from a baseline
 * taken when open runs, because the server keeps earlier tests' messages. Gallery is registered
 * under the media store authority to answer the screen's picture queries.
 */
package com.dradano.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.im.ChatTestSupport;
import com.dradano.im.IMApplication;
import com.dradano.im.controller.ConstensValue;
import com.dradano.im.controller.connection.MXmppConnManager;
import com.dradano.im.controller.service.MessagesendService;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.entity.User;
import com.dradano.im.ui.adapter.MsgItemImageRightViewProvider;
import com.dradano.im.utils.DateUtil;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.talnedor.R;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import standin.xmpp.RoutedMessage;

public class IMMessageActivityTest extends ChatTestSupport {

    /**
     * How many messages to 101 the server held when open ran; sentTo101(index) counts from here.
     */
    private long before;

    /** The chat screen with buyer 101 as the message list opens it, and the send service it starts. */
    private IMMessageActivity open() {
        // The baseline is taken before the activity exists, so it cannot include anything the
        // activity sends.
        before = sentTo101().count();
        Intent intent = new Intent(app(), IMMessageActivity.class).putExtra("id", "101").putExtra("name", "张伟")
                .putExtra("head", "http://www.mall.example/upload/head/101.png");
        IMMessageActivity activity = Robolectric.buildActivity(IMMessageActivity.class, intent).setup().get();
        // The activity only requests MessagesendService, and Robolectric just records that start,
        // so the test finds the intent and creates the service itself; without it nothing would be
        // sent.
        Intent service = shadowOf(app()).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(MessagesendService.class.getName())).findFirst().get();
        Robolectric.buildService(MessagesendService.class, service).create();
        return activity;
    }

    /** The index-th message the app sent buyer 101 in this test (the chat server keeps earlier tests' too). */
    private JSONObject sentTo101(int index) {
        // Index 0 is the first message sent after open; waits until the server holds that many
        // past the baseline.
        waitFor(() -> sentTo101().count() > before + index);
        // The skipped message's body is the JSON the app sent.
        return JSON.parseObject(sentTo101().skip(before + index).findFirst().get().body);
    }

    private Stream<RoutedMessage> sentTo101() {
        // toUser is the recipient's user name without the domain.
        return xmpp.getMessages().stream().filter(m -> "101".equals(m.toUser));
    }

    /** The sender thread ends on its next round; the next test's must not meet it. */
    @After
    public void stopSender() throws InterruptedException {
        // Stops the service, then sleeps long enough for one more sender round so its thread has
        // ended before the next test starts.
        MessagesendService.stopMessagesendService(app());
        Thread.sleep(2100);
    }

    @Test
    public void sendsTextWithAnEmotionAndShowsTheReply() throws Exception {
        imLogin();
        String hello = buyer("你好");
        say("101", hello);
        // Replacing only the content keeps the same time text, so both messages carry the same
        // second and the list must keep their arrival order.
        say("101", hello.replace("你好", "在吗?")); // the same second: shown in the order they came
        IMMessageActivity activity = open();
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.id_head_text)).getText().toString());
        ListView list = activity.findViewById(R.id.message_listview);
        // Only the two incoming messages are shown.
        assertEquals(2, list.getCount());
        for (int i = 0; i < 2; i++) {
            // A null convertView builds a fresh row; the left text view holds incoming text.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.conversation_message_content_left_tv);
            assertEquals(i == 0 ? "你好" : "在吗?", text.getText().toString());
        }

        ((EditText) activity.findViewById(R.id.conversation_message_bar_edit)).setText("在的");
        // The emotion grid appears only after the panel opens, hence the waits.
        activity.findViewById(R.id.conversation_message_expression).performClick();
        waitFor(() -> activity.findViewById(R.id.gridView1) != null);
        GridView faces = activity.findViewById(R.id.gridView1);
        waitFor(() -> faces.getChildCount() > 0);
        // Tapping the first face appends its code after the typed text.
        faces.getChildAt(0).findViewById(R.id.id_face_img).performClick();
        activity.findViewById(R.id.conversation_message_bar_send_btn).performClick();

        JSONObject sent = sentTo101(0);
        // The sent JSON holds the typed text followed by the first face's code, plus the
        // merchant's name from the back end and an empty laiyuan.
        assertEquals("在的[u1f60a]", sent.getString("content"));
        assertEquals(backend.merchants.get("1").getString("name"), sent.getString("name"));
        assertEquals("", sent.getString("laiyuan"));
        // isTo true selects the outgoing message, and the wait ensures it was marked sent before
        // the list row and the count are checked.
        waitFor(() -> messages().get("isTo", true).getSendStatus() == 1);
        assertEquals("在的[u1f60a]", rows().get("toId", "101").getContent());
        // The two incoming messages plus the sent one.
        assertEquals(3, list.getCount());

        say("101", buyer("好的"));
        // The reply is appended to the open list without reopening the screen.
        waitFor(() -> list.getCount() == 4);
        assertTrue(messages().get("isTo", false) != null);
    }

    @Test
    public void sendsAPictureAndAVoiceNoteThatShowAndPlay() throws Exception {
        imLogin();
        IMMessageActivity activity = open();
        // Registers Gallery under the media store authority so the screen's queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.conversation_message_bar_add_iv).performClick();
        activity.findViewById(R.id.id_image_xiangc).performClick();
        // The album pick is started for a result, and the test answers it below with RESULT_OK and
        // a content Uri that Gallery.query resolves to Gallery.path.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Set before the result arrives, so the query returns this file.
        Gallery.path = new File(activity.getExternalCacheDir(), "album.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(Gallery.path)) {
            // A 40 by 30 PNG written as the album picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        String picture = sentTo101(0).getString("content");
        // The content is "img:" followed by the uploaded address, with a numeric name ending in
        // .jpg.
        assertTrue(picture.matches("img:http://www\\.shop\\.example/upload/msg/\\d+\\.jpg"));
        // backend.files is keyed by the address from "/upload/" onward, and an equal length shows
        // the file was uploaded at its original size.
        assertEquals(new File(Gallery.path).length(), backend.files.get(picture.substring(picture.indexOf("/upload/"))).length);
        ListView list = activity.findViewById(R.id.message_listview);
        // The row's progress bar turns INVISIBLE once the send has finished.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.conversation_message_progressbar).getVisibility() == View.INVISIBLE);
        list.getChildAt(0).findViewById(R.id.conversation_message_right_tv).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageQueryActivity.class.getName(), full.getComponent().getClassName());
        // substring(4) drops the four characters of "img:".
        assertEquals(picture.substring(4), full.getStringExtra("path"));
        ImageView shown = Robolectric.buildActivity(ImageQueryActivity.class, full).setup().get().findViewById(R.id.iamge_query_iamge);
        // The full-size screen must show the image through the rounded displayer.
        waitFor(() -> shown.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        activity.findViewById(R.id.conversation_message_bar_add_iv).performClick();
        activity.findViewById(R.id.id_iamge_cameta).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // Gallery.call stores its argument as Gallery.path, so the four bytes written next play
        // the captured photo in that file.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Files.write(new File(Gallery.path).toPath(), new byte[]{4, 5, 6, 7});
        // A camera result carries no data intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String photo = sentTo101(1).getString("content");
        // An upload of four bytes shows it was that file that went out.
        assertEquals(4, backend.files.get(photo.substring(photo.indexOf("/upload/"))).length);

        // Switches the bar to voice input, which shows the talk button.
        activity.findViewById(R.id.conversation_message_bar_change_iv).performClick();
        View talk = activity.findViewById(R.id.conversation_message_bar_voice_btn);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // Pressing starts recording and shows the volume animation; releasing ends it.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.volume_animation).getVisibility());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The first audio message in the table, whose file gets two bytes before it is uploaded.
        MessageChat voice = messages().findAll().stream().filter(MessageChat::isAudioMsg).findFirst().get();
        Files.write(new File(voice.getAudioUrl()).toPath(), new byte[]{4, 5});
        String audio = sentTo101(2).getString("content");
        // The content is "audio:" followed by the uploaded address ending in .amr.
        assertTrue(audio.matches("audio:http://www\\.shop\\.example/upload/msg/\\d+\\.amr"));

        // substring(6) drops the six characters of "audio:".
        DataSource uploaded = DataSource.toDataSource(audio.substring(6));
        // Registers a 1000 ms duration with no preparation delay for that source, so the shadow
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(uploaded, new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer the screen creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        waitFor(() -> list.getChildCount() == 3 && list.getChildAt(2).findViewById(R.id.conversation_message_progressbar).getVisibility() == View.INVISIBLE);
        ImageView note = list.getChildAt(2).findViewById(R.id.conversation_message_audio_right_tv);
        note.performClick();
        // Tapping the note must play the uploaded address rather than the local file.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(uploaded, players.get(0).getDataSource());
        // After two idle seconds on the main looper, the note must show the third frame of the
        // playing animation.
        waitFor(() -> shadowOf(note.getDrawable()).getCreatedFromResId() == R.drawable.rc_to_play_voice_one);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.rc_to_play_voice_three, shadowOf(note.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTheLatestPageAndAnEarlierOneAtTheTop() throws Exception {
        imLogin();
        // <= sends PAGESIZE + 1 messages, one more than a page.
        for (int i = 0; i <= ConstensValue.MESSAGE_PAGESIZE; i++) {
            say("101", buyer("第" + i + "条"));
        }
        ListView list = open().findViewById(R.id.message_listview);
        // Only the latest page is shown at first.
        assertEquals(ConstensValue.MESSAGE_PAGESIZE, list.getCount());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With row 0 selected, an idle scroll state at the top loads the one earlier message.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(ConstensValue.MESSAGE_PAGESIZE + 1, list.getCount());
    }

    @Test
    public void sendsToTheRightBuyerOnceTheChatIsBack() throws Exception {
        imLogin();
        IMMessageActivity activity = open();
        ((EditText) activity.findViewById(R.id.conversation_message_bar_edit)).setText("在的");
        activity.findViewById(R.id.conversation_message_bar_send_btn).performClick();
        // Waits for the first send so the chat with 101 exists.
        sentTo101(0);
        XMPPConnection connection = IMApplication.getInstance().xmppConnection;
        // Removed so the disconnect below does not reach the reconnection listener.
        connection.removeConnectionListener(MXmppConnManager.getInstance().getConnListener());
        MXmppConnManager.clearInstance(); // the chat with 101 stays; no chat manager until the next login
        // A second chat screen, for buyer 102, opened without a head extra.
        IMMessageActivity other = Robolectric.buildActivity(IMMessageActivity.class,
                new Intent(app(), IMMessageActivity.class).putExtra("id", "102").putExtra("name", "李娜")).setup().get();
        ((EditText) other.findViewById(R.id.conversation_message_bar_edit)).setText("李女士您好");
        other.findViewById(R.id.conversation_message_bar_send_btn).performClick();
        Thread.sleep(2500); // a round of the sender without a chat manager
        // Drops the old connection, then logs in again through the manager made after
        // clearInstance.
        connection.disconnect();
        MXmppConnManager.getInstance().login(app());
        // The queued text for 102 is delivered only after the new login.
        waitFor(() -> xmpp.getMessages().stream().anyMatch(m -> "102".equals(m.toUser) && m.body.contains("李女士您好")));
        // Still only the first message to 101, so the text for 102 did not go to 101.
        assertEquals(before + 1, sentTo101().count());
        ((EditText) activity.findViewById(R.id.conversation_message_bar_edit)).setText("还在");
        activity.findViewById(R.id.conversation_message_bar_send_btn).performClick();
        // After the new login, 101's screen still sends to 101.
        assertEquals("还在", sentTo101(1).getString("content"));
    }

    @Test
    public void keepsAPictureUnsentAndRetriesWhileTheConnectionIsDown() throws Exception {
        imLogin();
        open();
        // The connection is closed before the picture is saved, so every send fails.
        MXmppConnManager.getInstance().closeConnection();
        File file = new File(app().getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MessageChat picture = new MessageChat();
        picture.setTo(true);
        picture.setLoginId("1");
        picture.setFormId("101");
        // An outgoing picture not yet sent: the buyer JSON's content is MessageChat.IMAGE plus the
        // local path.
        picture.setContent(buyer(MessageChat.IMAGE + file.getPath()));
        picture.setMsgTime(new Date());
        int uploads = backend.files.size();
        // Nothing is clicked; saving the row is all the sender gets.
        messages().save(picture);
        waitFor(() -> backend.files.size() >= uploads + 2); // uploaded, not sent, uploaded again
        // Status 0: still unsent after the repeated uploads.
        assertEquals(0, messages().get("isTo", true).getSendStatus());
    }

    @Test
    public void showsAPictureNotYetSentFromItsFileInAReusedRow() throws Exception {
        File file = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MessageChat picture = new MessageChat();
        picture.setContent(buyer(MessageChat.IMAGE + file.getPath()));
        // The same provider instance builds a view twice for one message, and the second view must
        // still show the local file through the rounded displayer.
        MsgItemImageRightViewProvider provider = new MsgItemImageRightViewProvider(app(), null);
        provider.getItemView(LayoutInflater.from(app()), picture, null, new User());
        ImageView shown = provider.getItemView(LayoutInflater.from(app()), picture, null, new User()).findViewById(R.id.conversation_message_right_tv);
        waitFor(() -> shown.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }

    @Test
    public void comesBackAfterARotationWithTheEmotionsOpen() {
        imLogin();
        ActivityController<IMMessageActivity> screen = Robolectric.buildActivity(IMMessageActivity.class,
                new Intent(app(), IMMessageActivity.class).putExtra("id", "101").putExtra("name", "张伟")).setup();
        screen.get().findViewById(R.id.conversation_message_expression).performClick();
        waitFor(() -> screen.get().findViewById(R.id.gridView1) != null);
        // recreate destroys and rebuilds the activity with its saved state, while the emotion grid
        // is open.
        screen.recreate();
        assertEquals("张伟", ((TextView) screen.get().findViewById(R.id.id_head_text)).getText().toString());
    }

    @Test
    public void formatsATimeSomeHoursLater() {
        Date noon = DateUtil.toDate("2015-01-01 12:00:00", DateUtil.DAFAULT_DATETIME_FORMAT);
        // Noon plus 3 hours in the compact yyyyMMddHHmmss form gives hour 15.
        assertEquals("20150101150000", DateUtil.toStringByDate(noon, 3));
        // toString uses the default date-time pattern, so parsing and formatting give back the
        // same text.
        assertEquals("2015-01-01 12:00:00", DateUtil.toString(noon));
    }

    /** The phone's media store: the picked picture's file, and the file a camera writes to. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test and the provider instance that Robolectric creates share it.
         */
        static String path;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the argument as the path and answers with a content Uri under EXTRA_STREAM.
            path = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row whose single value is path for any Uri; MatrixCursor requires the projection
            // to have exactly one column, as with getPath's _data query.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing and return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
