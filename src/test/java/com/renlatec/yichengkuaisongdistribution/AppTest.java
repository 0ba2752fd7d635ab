package com.renlatec.yichengkuaisongdistribution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import com.renlatec.yichengkuaisongdistribution.bean.UserInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the server replacement behind each test, a stored courier, waiting for the
 * answers, following started activities and reading list rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;

    @Before
    public void startServer() throws IOException {
        // Each test gets a fresh server, so grabbed tasks, new accounts and reset passwords never
        // carry over into the next test.
        server = AppServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Row position of the list, bound as the list would show it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        // A new holder is created and bound outside the list's layout, so any position can be read
        // whether or not it is on screen.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A click often sends a request, so the helper settles and the toasts and screens are in
        // place afterwards.
        settle();
    }

    /**
     * No request is sent on typing, so there is nothing to wait for.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
    /** Stores seed courier 1 (13800000001) as LoginActivity does after a login. */
    public static void loginCourier() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId("1");
        userInfo.setUserPhone("13800000001");
        userInfo.setUserImg("u1.jpg");
        userInfo.writeData(RuntimeEnvironment.getApplication());
    }

    /** Waits until no request has been in flight for three rounds of running the main looper. */
    public static void settle() {
        // The wait is capped at 10 s, so a stuck request ends the wait and the test fails on its
        // assertions instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        // Three quiet rounds in a row are needed because a callback run on the looper may start a
        // follow-up request right after a zero count.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Any running call resets the count of quiet rounds.
            quiet = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
        // This runs callbacks posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the activity that this one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so a second call for the same start returns
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The activity is built from the started intent, so its extras arrive as they would on a
        // device.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Every text (or, in an empty field, the hint) the view tree shows, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            // A field with no text and no hint adds nothing, not "null".
            out.append(text == null ? "" : text + "\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
