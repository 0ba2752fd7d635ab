/*
 * Checks the orders page, MainActivity's fragment f1. It holds a child fragment for each order
 * type (f1 to f3), each with child tabs 1 to 4, and each tab holds a list. The tests check the
 * seed data's row counts and button labels for each tab and switching type and tab. They also
 * check an order event posted just before the activity is destroyed, moving a task through the
 * tabs with its state button, and opening a row's detail screen.
 */
package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.activity.OrderDetialActivity;
import com.renlatec.yichengkuaisongdistribution.utils.EventModel;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTest {

    /** The list of this type ("f1" to "f3") and tab ("1" to "4") on the orders page. */
    static RecyclerView list(MainActivity main, String type, String tab) {
        // Two levels of child fragment managers are searched: the type fragment inside the orders
        // page, then the tab fragment inside it. A missing fragment gives null, and the next call
        // then throws a NullPointerException.
        Fragment item = main.getFragmentManager().findFragmentByTag("f1").getChildFragmentManager().findFragmentByTag(type);
        return item.getChildFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.order_xrv);
    }

    @Test
    public void listsPerTypeAndTab() {
        MainActivity main = GrabTest.main();
        main.findViewById(R.id.main_order_rb).performClick();
        settle();
        assertTrue(main.getFragmentManager().findFragmentByTag("f0").isHidden());
        assertEquals(3, list(main, "f1", "1").getAdapter().getItemCount());
        assertEquals(1, list(main, "f1", "2").getAdapter().getItemCount());
        // The button label depends on type and tab, as the assertions here expect.
        assertEquals("我已取货", text(row(list(main, "f1", "2"), 0), R.id.item_grab_order_btn));
        assertEquals("已完成", text(row(list(main, "f1", "4"), 0), R.id.item_grab_order_btn));
        assertEquals("待签收", text(row(list(main, "f2", "4"), 0), R.id.item_grab_order_btn));
        assertEquals(0, list(main, "f3", "1").getAdapter().getItemCount());

        GrabTest.page(main, "f1").findViewById(R.id.tv_help_me_take).performClick();
        settle();
        assertEquals("我的订单—帮我取", text(GrabTest.page(main, "f1"), R.id.title_tv));
        // The tab row belongs to type fragment f2, found through the orders page's child manager.
        View tabs = main.getFragmentManager().findFragmentByTag("f1").getChildFragmentManager().findFragmentByTag("f2").getView();
        tabs.findViewById(R.id.order_tab_done).performClick();
        settle();
        assertTrue(tabs.findViewById(R.id.order_tab_done).isSelected());
    }

    @Test
    public void listsAnsweredAfterLeavingAreDropped() {
        loginCourier();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        GrabTest.page(controller.get(), "f0").findViewById(R.id.fragment_grab_single_start).performClick();
        // A grab request and an order event are still pending when the activity is destroyed;
        // settle lets the answers arrive afterwards, and the test passes only if handling them
        // after destruction does not throw.
        EventBus.getDefault().post(new EventModel.OrderEvent("2"));
        controller.pause().stop().destroy();
        settle();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void stateUpdateMovesTaskBetweenTabs() {
        MainActivity main = GrabTest.main();
        View row = row(list(main, "f1", "2"), 0);
        // The state button of the tab-2 row updates the task on the server. The bound row's label
        // changes in place, and the task moves out of tab 2, which becomes empty, into tab 3,
        // which then holds 2.
        row.findViewById(R.id.item_grab_order_btn).performClick();
        settle();
        assertEquals("订单状态更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("货已送达", text(row, R.id.item_grab_order_btn));
        assertEquals(0, list(main, "f1", "2").getAdapter().getItemCount());
        assertEquals(2, list(main, "f1", "3").getAdapter().getItemCount());

        // The same step from tab 3 takes it from 2 rows to 1, and tab 4 grows to 2.
        row(list(main, "f1", "3"), 0).findViewById(R.id.item_grab_order_btn).performClick();
        settle();
        assertEquals(1, list(main, "f1", "3").getAdapter().getItemCount());
        assertEquals(2, list(main, "f1", "4").getAdapter().getItemCount());
    }

    @Test
    public void tappedRowShowsItsDetail() throws Exception {
        MainActivity main = GrabTest.main();
        // The click starts OrderDetialActivity with the task id in the taskid extra; peek leaves
        // that intent for next() to build the screen from.
        row(list(main, "f1", "3"), 0).performClick();
        assertEquals("6", shadowOf(main).peekNextStartedActivity().getStringExtra("taskid"));
        OrderDetialActivity detail = next(main);
        assertEquals("订单详情", text(detail.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("送合同", text(detail.getWindow().getDecorView(), R.id.detial_title));
        assertEquals("取货地址：鼓楼区中山路6号", text(detail.getWindow().getDecorView(), R.id.detial_address));
    }
}
