/*
 * Tests the splash flow. On start it stores the config read from the files host, loads the
 * categories and the credits, logs the key hash, and then opens MainActivity. With the host
 * stopped it shows a toast and stays on screen. The second test restarts the host in a finally
 * block, so the tests that follow find it running.
 */
package com.symevio.pantip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;

import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.utils.Preference;
import com.symevio.pantip.utils.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import files.FilesServer;

public class StartTest extends AppTest {

    @Test
    public void splashStoresConfigLoadsCategoriesAndCreditsThenOpensMain() throws Exception {
        startApp();

        Preference pref = Preference.getInstance(app);
        // These three values come from the config file served by the host.
        assertEquals(Urls.FILES_HOST + "/s/categories.json", pref.getUrl1());
        assertEquals(Urls.FILES_HOST + "/topic", pref.getFixPath());
        assertEquals(3, pref.getCountShowFull());
        assertEquals(Arrays.asList("Travel", "Food"), DataFactory.getData(app).getCategory());
        assertEquals(3, DataFactory.getData(app).getCredit(null).size());

        // The first KeyHash entry is the package name. The second is a warning whose message
        // length is checked to be 29 characters.
        List<ShadowLog.LogItem> keyHash = ShadowLog.getLogsForTag("KeyHash:");
        assertEquals(app.getPackageName(), keyHash.get(0).msg);
        assertEquals(Log.WARN, keyHash.get(1).type);
        assertEquals(29, keyHash.get(1).msg.length());
    }

    @Test
    public void unreachableServerIsToldAndTheSplashStays() throws Exception {
        // Stopping the host before the splash starts makes its first request fail.
        FilesServer.stop();
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            waitFor(() -> "Cannot connect to server".equals(ShadowToast.getTextOfLatestToast()));
            // The splash starts no other screen and does not finish.
            assertNull(started(splash));
            assertFalse(splash.isFinishing());
        } finally {
            FilesServer.start();
        }
    }
}
