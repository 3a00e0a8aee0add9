/*
 * Tests the screen that lists official and trading pushes. After one push from each sender, open
 * starts the screen for that sender, checks the header and its single row, and follows the row
 * click into ExplorerHtmlActivity. The official page loads HTML that is not carried in the push,
 * while the trading page shows the push detail as text. A second test feeds the adapter a recycled
 * row to check that the image view becomes visible again.
 */
package com.dradano.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.im.ChatTestSupport;
import com.dradano.im.entity.MessageChat;
import com.dradano.im.ui.adapter.AuthorityApadter;
import com.talnedor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuthorityActivityTest extends ChatTestSupport {

    /** AuthorityActivity as the message list opens it for a row, then the message its first row opens. */
    private ExplorerHtmlActivity open(String id, String laiyuan, String title) {
        // The extras the message list would pass for a row.
        Intent intent = new Intent(app(), AuthorityActivity.class).putExtra("id", id).putExtra("laiyuan", laiyuan);
        // setup runs the activity through create, start and resume.
        AuthorityActivity activity = Robolectric.buildActivity(AuthorityActivity.class, intent).setup().get();
        assertEquals(laiyuan, ((TextView) activity.findViewById(R.id.hx_id_header_title)).getText().toString());
        ListView list = activity.findViewById(R.id.authority_list_view);
        // Each sender pushed once in this test, hence one row.
        assertEquals(1, list.getCount());
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.item_authoriy_title)).getText().toString());
        // Robolectric records the started intent instead of launching it, so the next screen is
        // built from that intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExplorerHtmlActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ExplorerHtmlActivity.class, next).setup().get();
    }

    @Test
    public void listsOfficialAndTradingMessagesAndShowsOne() throws Exception {
        imLogin();
        say("admin", push("2", "提现说明", "提现审核时间"));
        say("trading", push("", "订单已付款", "订单 20150101 已付款"));

        // The page text checked below does not occur in the push, whose detail is only a short
        // line.
        ExplorerHtmlActivity official = open("admin", "官方消息", "提现说明");
        assertEquals("提现说明", ((TextView) official.findViewById(R.id.explorer_title)).getText().toString());
        WebView page = official.findViewById(R.id.exploter_webview);
        // The HTML is loaded later than setup, so the test waits for loadDataWithBaseURL.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("提现申请在每周一、周四审核"));
        // Image and link must reach the page as absolute addresses on the shop host.
        assertTrue(html.contains("src='http://www.shop.example/hexishop/upload/official/2.png'"));
        assertTrue(html.contains("href='http://www.shop.example/hexishop/help.html'"));

        // Unlike the official page, the trading page puts the title in the header and the detail
        // in explorer_title.
        ExplorerHtmlActivity trading = open("trading", "交易消息", "订单已付款");
        assertEquals("订单已付款", ((TextView) trading.findViewById(R.id.hx_id_header_title)).getText().toString());
        assertEquals("订单 20150101 已付款", ((TextView) trading.findViewById(R.id.explorer_title)).getText().toString());
    }

    @Test
    public void showsTheImageOfARowAfterARowWithout() {
        List<MessageChat> rows = new ArrayList<>();
        // Row 0 has an empty head, and row 1 has an image address.
        for (String head : new String[]{"", "http://www.shop.example/upload/official/1.png"}) {
            MessageChat message = new MessageChat();
            message.setFormHead(head);
            message.setContent(push("1", "平台公告", "消费码验证上线"));
            message.setMsgTime(new Date());
            rows.add(message);
        }
        AuthorityApadter adapter = new AuthorityApadter(app(), rows);
        // A null convertView makes the adapter inflate a new row, whose image is hidden because
        // the head is empty.
        View row = adapter.getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.item_authoriy_image).getVisibility());
        // Row 0's view is passed back as convertView for row 1, so the adapter must make the image
        // visible again on a recycled row.
        assertEquals(View.VISIBLE, adapter.getView(1, row, null).findViewById(R.id.item_authoriy_image).getVisibility());
    }
}
