/*
 * Checks the grab page of MainActivity against the server replacement. Starting to grab loads the
 * open tasks. Grabbing one removes it from the list, switches to the orders page, and adds it to
 * that type's list; stopping empties the list. The second test has another courier take a task by
 * a direct request, so the stale row's button is refused. It then pulls to reload, checks the
 * expired marking, and binds hand-made tasks to check address labels by parenttype and the taken
 * label. main() and page() are shared with the other tests.
 */
package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.renlatec.yichengkuaisongdistribution.activity.MainActivity;
import com.renlatec.yichengkuaisongdistribution.adapter.GrabSingleAdapter;
import com.renlatec.yichengkuaisongdistribution.bean.TaskInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GrabTest extends AppTest {

    /**
     * Stores the seed courier before MainActivity starts, so it opens logged in, then waits for
     * its first requests to finish.
     */
    public static MainActivity main() {
        loginCourier();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        return main;
    }

    /**
     * Looks up MainActivity's pages by tag: the tests use f0 as the grab page, f1 as the orders
     * page and f2 as the mine page.
     */
    public static View page(MainActivity main, String tag) {
        return main.getFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void grabbedTaskLeavesListAndOrdersShowItsType() {
        MainActivity main = main();
        RecyclerView list = page(main, "f0").findViewById(R.id.fragment_grab_single_xrv);
        // Nothing is loaded until grabbing is started.
        assertEquals(0, list.getAdapter().getItemCount());
        page(main, "f0").findViewById(R.id.fragment_grab_single_start).performClick();
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("帮取快递", text(row, R.id.item_title));
        assertEquals("抢单", text(row, R.id.item_grab_order_btn));

        row.findViewById(R.id.item_grab_order_btn).performClick();
        settle();
        // The grabbed task leaves the list, going from 4 rows to 3.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("抢单成功，赶快去完成吧", ShadowToast.getTextOfLatestToast());
        // After a grab the app shows the orders page for the grabbed task's type (f2) with the
        // back arrow hidden, and that type's tab 2 holds the task.
        assertEquals("我的订单—帮我取", text(page(main, "f1"), R.id.title_tv));
        assertTrue(main.getFragmentManager().findFragmentByTag("f0").isHidden());
        assertFalse(main.getFragmentManager().findFragmentByTag("f1").isHidden());
        assertEquals(View.GONE, page(main, "f1").findViewById(R.id.title_back).getVisibility());
        RecyclerView grabbed = OrderTest.list(main, "f2", "2");
        assertEquals(1, grabbed.getAdapter().getItemCount());
        assertEquals("帮取快递", text(row(grabbed, 0), R.id.item_title));

        page(main, "f0").findViewById(R.id.fragment_grab_single_end).performClick();
        // No settle is needed here: stopping empties the list at once.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void takenAndExpiredTasksAreMarkedAndRefusedAndPullReloads() {
        MainActivity main = main();
        page(main, "f0").findViewById(R.id.fragment_grab_single_start).performClick();
        settle();
        RecyclerView list = page(main, "f0").findViewById(R.id.fragment_grab_single_xrv);
        // This row is bound before the other courier's grab, so it still shows task 1 as open.
        View stale = row(list, 0);
        // Another courier takes the first task meanwhile.
        OkHttpUtils.post().url("http://api.example/index.php?g=apps&m=index&a=GrabTask")
                .addParams("userid", "2").addParams("taskid", "1").build().execute(new StringCallback() {
            // The response is ignored; only the server-side change matters, and settle waits for
            // this call because it counts every call running on the shared OkHttp client.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
        settle();
        stale.findViewById(R.id.item_grab_order_btn).performClick();
        settle();
        assertEquals("该任务已被抢", ShadowToast.getTextOfLatestToast());
        // A down at y 10 followed by an up at y 400 is a downward drag, which triggers the list's
        // pull-to-refresh; the reload returns 3 tasks.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 400, 0));
        settle();
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 2 of the reloaded list is a task the server marks as expired: its button shows the
        // expired label and grabbing it is refused with its own toast.
        View expired = row(list, 2);
        assertEquals("过期", text(expired, R.id.item_grab_order_btn));
        expired.findViewById(R.id.item_grab_order_btn).performClick();
        settle();
        assertEquals("该任务已过期", ShadowToast.getTextOfLatestToast());

        // Hand-made tasks: taken has parenttype 2 and state 2, errand has parenttype 3. The
        // assertions expect a single place label for parenttype 3, pickup and delivery labels for
        // parenttype 2, and the taken label for state 2.
        TaskInfo taken = new Gson().fromJson("{\"taskid\":\"9\",\"parenttype\":\"2\",\"state\":\"2\",\"ishire\":\"1\","
                + "\"deliverytime\":\"0\",\"deliverytype\":\"1\",\"latitude\":\"\",\"longitude\":\"\","
                + "\"slatitude\":\"\",\"slongitude\":\"\"}", TaskInfo.class);
        TaskInfo errand = new Gson().fromJson("{\"parenttype\":\"3\",\"state\":\"2\",\"deliverytime\":\"0\","
                + "\"latitude\":\"\",\"longitude\":\"\",\"slatitude\":\"\",\"slongitude\":\"\"}", TaskInfo.class);
        RecyclerView.Adapter adapter = new GrabSingleAdapter(main, Arrays.asList(errand, taken));
        list.setAdapter(adapter);
        // One holder of view type 0 is reused for both positions, so the second bind must
        // overwrite every label the first one set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("办事地点：", text(holder.itemView, R.id.address));
        adapter.bindViewHolder(holder, 1);
        assertEquals("取货地址：", text(holder.itemView, R.id.address));
        assertEquals("送货地址：", text(holder.itemView, R.id.saddress));
        assertEquals("已被抢", text(holder.itemView, R.id.item_grab_order_btn));
    }
}
