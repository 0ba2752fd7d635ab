/*
 * Checks the message list, the chat screen and the evaluation list for the seed courier. The
 * conversation test opens the first conversation and sends a reply through ChatActivity. It then
 * pauses and resumes the list activity so the list reloads, and expects the row's last message to
 * change and its unread count to be hidden.
 */
package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlatec.yichengkuaisongdistribution.activity.ChatActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MyEvaluationActivity;
import com.renlatec.yichengkuaisongdistribution.activity.MyMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTest {

    @Test
    public void conversationListedOpenedAnsweredThenRead() throws Exception {
        loginCourier();
        // A controller is kept, rather than using setupActivity, so the list activity can be
        // paused and resumed later.
        ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class).setup();
        settle();
        RecyclerView list = controller.get().findViewById(R.id.message_xrv);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("李女士", text(row, R.id.my_message_title_tv));
        assertEquals("好的", text(row, R.id.my_message_content_tv));
        // The first conversation shows an unread badge of 2; the second has none, so its badge is
        // gone.
        assertEquals("2", text(row, R.id.tv_msgCount));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_msgCount).getVisibility());

        row.performClick();
        ChatActivity chat = next(controller.get());
        View screen = chat.getWindow().getDecorView();
        assertEquals("李女士", text(screen, R.id.title_tv));
        // The chat history is one text, with one message per line, each prefixed by its sender.
        assertEquals("李女士：你好，到哪了？\n我：马上到\n李女士：好的\n", text(screen, R.id.chat_content));
        // Sending with an empty input is refused with a toast.
        click(chat, R.id.chat_send_btn);
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.chat_input_edt, "我到楼下了");
        click(chat, R.id.chat_send_btn);
        assertTrue(text(screen, R.id.chat_content).endsWith("我：我到楼下了\n"));

        // Pausing and then resuming makes the list fetch again; a fresh row(list, 0) is read
        // because the earlier row view was bound to the old data.
        controller.pause().resume();
        settle();
        row = row(list, 0);
        assertEquals("我到楼下了", text(row, R.id.my_message_content_tv));
        assertEquals(View.GONE, row.findViewById(R.id.tv_msgCount).getVisibility());
    }

    @Test
    public void evaluationsListed() {
        loginCourier();
        MyEvaluationActivity evaluation = Robolectric.setupActivity(MyEvaluationActivity.class);
        settle();
        RecyclerView list = evaluation.findViewById(R.id.evaluation_xrv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("帮我送", text(row(list, 0), R.id.order_type));
        assertEquals("送得很快", text(row(list, 0), R.id.evaluation_content));
        // An evaluation without text shows the placeholder sentence instead.
        assertEquals("该用户没有发表评价", text(row(list, 1), R.id.evaluation_content));
    }
}
