/*
 * Tests the two ways into a chat: from the help centre to the service account, and from a
 * customer's profile and order to that customer. Messages go through the in-memory chat client,
 * and each test logs in as the boss first. The client keeps messages in memory, so the tests count
 * messages relative to a `before` value taken at the start and do not depend on what earlier tests
 * sent.
 */
package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.chat.ChatActivity;
import com.GaldeRio.kekemeish.ui.projection.CustomInfoActivity;
import com.GaldeRio.kekemeish.ui.projection.HelperCenterActivity;
import com.GaldeRio.kekemeish.ui.projection.OrderDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/** The chat jobs, over the chat stand-in that keeps sign-in and messages in memory. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    /**
     * Starts the shared backend once for the class; unlike the campaign and customer tests, this
     * one does not take a backend of its own.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @Before
    public void loggedInAsBoss() throws Exception {
        // Runs before each test, so both tests begin on the home screen as the boss.
        AppDriver.logIn("13800000001", "kkm123456");
    }

    /** Types and sends a message on the chat screen; returns the text shown in the screen's last row. */
    private static String send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText(text);
        // The send button reads the input box, so the text must be set before the click.
        chat.findViewById(R.id.btn_chat_send).performClick();
        ListView rows = (ListView) chat.findViewById(R.id.lv_chat_msg);
        // The index is -1 when the list is empty, and then the helper returns null instead of
        // reading a row.
        int last = rows.getAdapter().getCount() - 1;
        return last < 0 ? null : ((TextView) rows.getAdapter().getView(last, null, rows)
                .findViewById(R.id.tv_chat_content)).getText().toString();
    }

    @Test
    public void helpCentreOpensTheServiceChatAndASentMessageIsInTheConversation() throws Exception {
        // Starts the help centre directly from an intent rather than through the home screen.
        Activity help = AppDriver.launch(HelperCenterActivity.class, new Intent(AppDriver.app(), HelperCenterActivity.class));
        AppDriver.screenshot(help);
        help.findViewById(R.id.linear_online).performClick();
        Activity chat = AppDriver.awaitNext();
        // The failure message shows which activity started instead of the chat.
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        // Checks that the chat client is signed in under the user id the app builds for the boss's
        // login.
        assertEquals("sh138000000011", EMClient.getInstance().getCurrentUser());
        // The count before sending is taken from the conversation with the service peer "kkb".
        int before = conversation("kkb").size();

        send(chat, "   ");
        // A message of only spaces is not sent, so the conversation size does not change.
        assertEquals(before, conversation("kkb").size());

        assertEquals("请问怎样开通高级版？", send(chat, "请问怎样开通高级版？"));
        List<EMMessage> sent = conversation("kkb");
        assertEquals(before + 1, sent.size());
        // The new message sits at index `before`, just after the earlier ones, and is marked as
        // sent rather than received.
        assertEquals(EMMessage.Direct.SEND, sent.get(before).direct());
        assertEquals("请问怎样开通高级版？", ((EMTextMessageBody) sent.get(before).getBody()).getMessage());
        // A successful send empties the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString());
        AppDriver.advance(Duration.ofMillis(100));
        AppDriver.screenshot(chat);
    }

    /**
     * The last argument asks the client to create the conversation if it does not exist, so a peer
     * with no messages yet gives an empty list rather than no conversation.
     */
    private static List<EMMessage> conversation(String peer) {
        return EMClient.getInstance().chatManager()
                .getConversation(peer, EMConversation.EMConversationType.Chat, true).getAllMessages();
    }

    @Test
    public void aCustomersChatIsOneConversationFromTheirProfileAndFromTheirOrder() throws Exception {
        // Customer 5's profile is opened directly from an intent carrying its id.
        Intent profile = new Intent(AppDriver.app(), CustomInfoActivity.class).putExtra("custom_id", 5);
        CustomInfoActivity info = AppDriver.launch(CustomInfoActivity.class, profile);
        RecyclerView orders = (RecyclerView) info.findViewById(R.id.mRecycleView);
        // The order rows are needed later for clickRow, so the test waits until at least one has
        // loaded.
        AppDriver.waitFor(() -> orders.getAdapter().getItemCount() > 0);
        AppDriver.screenshot(info);
        // This peer id is the chat id the app uses for customer 5; the order screen must reuse it.
        int before = conversation("yh139000000151").size();
        info.findViewById(R.id.tv_send_msg).performClick();
        Activity chat = AppDriver.awaitNext();
        assertTrue(chat instanceof ChatActivity);
        assertEquals("周女士您好，明天15:00见", send(chat, "周女士您好，明天15:00见"));
        assertEquals(before + 1, conversation("yh139000000151").size());

        AppDriver.clickRow(orders, 0);
        OrderDetailActivity order = (OrderDetailActivity) AppDriver.awaitNext();
        // The order status text is empty until the details load, so a non-empty status marks the
        // screen as ready.
        AppDriver.waitFor(() -> !((TextView) order.findViewById(R.id.tv_order_status)).getText().toString().isEmpty());
        AppDriver.screenshot(order);
        order.findViewById(R.id.img_send_message).performClick();
        Activity again = AppDriver.awaitNext();
        // The chat opened from the order carries the same user id as the one opened from the
        // profile, so both lead to one conversation.
        assertEquals("yh139000000151", again.getIntent().getStringExtra("userId"));
        assertEquals("周女士", again.getIntent().getStringExtra("usernick"));
        ListView rows = (ListView) again.findViewById(R.id.lv_chat_msg);
        // The message sent from the profile shows in this chat, at row `before`.
        assertEquals(before + 1, rows.getAdapter().getCount());
        assertEquals("周女士您好，明天15:00见", ((TextView) rows.getAdapter().getView(before, null, rows)
                .findViewById(R.id.tv_chat_content)).getText().toString());
    }
}
