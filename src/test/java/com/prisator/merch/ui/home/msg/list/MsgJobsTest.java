/*
 * Drives the message centre, the message list and a message's detail screen under Robolectric
 * against a signed-in platform state, checking paging and read status. Each test opens the centre,
 * clicks its notification entry, takes the started intent and builds the list activity from it. It
 * then polls the list adapter's data while advancing the main looper clock in 50 ms steps.
 * Requests the app sends are read back from the platform state's received log by command name, and
 * message records are added to or inspected in that same state.
 */
package com.prisator.merch.ui.home.msg.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.bean.MsgListResponse;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.home.msg.MsgCenterActivity;
import com.prisator.merch.ui.home.msg.detail.MsgDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Message centre, the paged message list and a message's detail marking it read. */
@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest {

    private MerchantPlatform platform;

    @Before
    public void signIn() {
        // Runs before each test; both tests read and change this platform's state directly.
        platform = TestApp.signedIn();
    }

    @Test
    public void messageListPagesTwentyAtATimeAndStopsAtTheEnd() {
        List<PlatformState.Message> messages = platform.state().merchant().messages;
        // With the messages the state already holds, this makes 25 in all: a first page of 20, a
        // second page of 5, then nothing.
        for (int i = 0; i < 22; i++) {
            PlatformState.Message m = new PlatformState.Message();
            m.msg_id = "N" + (10 + i);
            m.msg_title = "交易通知" + (10 + i);
            m.msg_content = "<p>通知</p>";
            // Publish times rise with i, so N10 is the oldest added message, and the assertion on
            // item 24 expects it to sort last.
            m.publish_time = PlatformState.at(-10, "08:" + (10 + i) + ":00").getTime();
            m.read_status = "0";
            messages.add(m);
        }
        // The unread count comes only from this extra; the badge must show 24 even though the list
        // itself holds 25 messages.
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class,
                new Intent().putExtra("un_read_count", 24).setClassName("com.prisator.merch", MsgCenterActivity.class.getName()))
                .setup().get();
        TextView count = centre.findViewById(R.id.tv_msg_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("24", count.getText().toString());
        MsgListActivity list = openList(centre);
        assertEquals(20, items(list).size());
        assertEquals("结算到账通知", items(list).get(0).getMsg_title());

        // autoLoadMore returns true while the list still expects more pages; the wait then covers
        // the second page of 5 arriving.
        assertTrue(list.refreshLayout.autoLoadMore());
        awaitClock(() -> items(list).size() == 25);
        assertEquals("N10", items(list).get(24).getMsg_id());
        // Lets the load-more animation finish before the next load is started.
        clock(2000);
        assertTrue(list.refreshLayout.autoLoadMore());
        // Three requests so far: the first page, the second page and this third one, which should
        // come back empty.
        awaitClock(() -> platform.state().received("messageListRpc").size() == 3);
        clock(2000);
        // The offset is the count already shown (20 + 5), and an empty answer marks the end, so a
        // further load-more is refused.
        assertEquals("25", last("messageListRpc").get("offset"));
        assertFalse("no more pages after the end", list.refreshLayout.autoLoadMore());
        assertEquals(25, items(list).size());
    }

    @Test
    public void readMessageStaysReadAfterReopeningTheList() {
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        MsgListActivity list = openList(centre);
        // The second item starts unread; it is the one the detail screen must mark read.
        assertEquals("0", items(list).get(1).getRead_status());
        clock(100);
        // Clicking the row starts the detail screen, whose intent is taken from
        // TestApp.nextStarted below.
        click(list.mRecyclerView.getChildAt(1));

        Intent intent = TestApp.nextStarted();
        assertEquals(MsgDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MsgDetailActivity> detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup();
        WebView web = detail.get().findViewById(R.id.web_view);
        // The detail shows the message body through loadDataWithBaseURL, so the shadow's last
        // loaded data is checked.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("平台将于本周日凌晨2点至4点进行系统维护。"));
        // Leaving the detail screen marks the message read.
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        // The read mark is sent as readMsgRpc; the wait ends when the platform record's
        // read_status becomes "1".
        awaitClock(() -> "1".equals(message("M0002").read_status));
        assertEquals("M0002", last("readMsgRpc").get("msg_id"));

        // A new list built without an intent loads from the platform again, so the read status
        // shown comes from the server record.
        MsgListActivity again = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        awaitClock(() -> !items(again).isEmpty());
        assertEquals("M0002", items(again).get(1).getMsg_id());
        assertEquals("1", items(again).get(1).getRead_status());
        assertEquals("0", items(again).get(0).getRead_status());
    }

    /**
     * Opens the list the way a user does, through the centre's entry, and returns only once the
     * first page has filled the adapter.
     */
    private MsgListActivity openList(MsgCenterActivity centre) {
        click(centre.findViewById(R.id.ll_msg_noti));
        Intent intent = TestApp.nextStarted();
        assertEquals(MsgListActivity.class.getName(), intent.getComponent().getClassName());
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        awaitClock(() -> !items(list).isEmpty());
        return list;
    }

    private static List<MsgListResponse.MessageListBean> items(MsgListActivity list) {
        // The list's items are the adapter's data, not the visible rows, so off-screen items are
        // counted too.
        return ((MsgListAdapter) list.mRecyclerView.getAdapter()).getData();
    }

    private PlatformState.Message message(String id) {
        for (PlatformState.Message m : platform.state().merchant().messages) {
            // Linear search by id; an absent id fails the test with that id as the message.
            if (m.msg_id.equals(id)) {
                return m;
            }
        }
        throw new AssertionError(id);
    }

    private java.util.Map<String, String> last(String command) {
        List<PlatformState.Received> list = platform.state().received(command);
        assertFalse(command + " was not requested", list.isEmpty());
        // Parameters of the newest request for the command; fails with a readable message if the
        // command was never sent.
        return list.get(list.size() - 1).params;
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Idling the main looper runs the work the click posts before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the pull-to-refresh animations run on the main looper's clock. */
    private static void clock(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each poll advances the clock 50 ms before testing the condition, so animations and delayed
     * posts keep moving while TestApp.await waits.
     */
    private static void awaitClock(BooleanSupplier condition) {
        TestApp.await(() -> {
            clock(50);
            return condition.getAsBoolean();
        });
    }
}
