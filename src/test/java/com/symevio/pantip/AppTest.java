package com.symevio.pantip;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.utils.Preference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import files.FilesServer;

/**
 * Runs each test on a new app, as a fresh process would start it, with the stand-in files host up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Context app;

    @Before
    public void newProcess() throws Exception {
        clear(DataFactory.class, "instance");
        clear(DataFactory.class, "bookmarkStore");
        clear(Preference.class, "instance");
        FilesServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Runs what the main looper has due. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher screen and returns the MainActivity the splash opens. */
    static MainActivity startApp() throws Exception {
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /** Opens the screen the intent names, as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The URL that the screen's web view loaded last. */
    static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    static RoboMenuItem menu(int id) {
        return new RoboMenuItem(id);
    }

    /** The adapter's items, as the list shows them. */
    static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i));
        }
        return rows;
    }
}
