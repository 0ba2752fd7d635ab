package com.renlatec.yichengkuaisongdistribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app, not a test: the server replacement on a free loopback port, the proxy setting
 * pointing at it, then the app as Android launches it. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The same server replacement the tests use is started here, so the app gets its seed
        // data.
        AppServer server = AppServer.startAsProxy();
        System.out.println("Server replacement on 127.0.0.1:" + server.getPort());
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The first screen is whichever activity the manifest marks as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // This waits for the first requests, so the printout shows loaded data rather than empty
        // fields.
        AppTest.settle();
        System.out.println("Screen " + type.getSimpleName() + " shows:\n"
                + AppTest.texts(activity.getWindow().getDecorView()));
        server.stop();
    }
}
