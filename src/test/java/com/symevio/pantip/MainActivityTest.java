/*
 * Tests the main screen's category list, its refresh and its double-back exit. The list starts
 * with the bookmark label, followed by the host's categories. Index 0 opens BookmarkActivity and
 * any other row opens TopicActivity titled with that category. While a refresh runs, taps only
 * show a toast and start nothing. Back moves the task to the back only when pressed twice within
 * the window.
 */
package com.symevio.pantip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void categoriesFollowTheBookmarkLabelAndOpenTheirScreens() throws Exception {
        MainActivity main = startApp();
        ListView list = (ListView) main.findViewById(R.id.categoryList);
        // The labels shift the categories by one, so index 2 is Food.
        assertEquals(Arrays.asList(main.getString(R.string.bookmark), "Travel", "Food"), rows(list));
        assertEquals("banner requested", ShadowLog.getLogsForTag("AdView").get(0).msg);

        list.performItemClick(null, 2, 2);
        TopicActivity topics = open(TopicActivity.class, started(main));
        assertEquals("Food", topics.getSupportActionBar().getTitle());

        list.performItemClick(null, 0, 0);
        assertEquals(BookmarkActivity.class.getName(), started(main).getComponent().getClassName());

        main.onOptionsItemSelected(menu(R.id.action_credit));
        assertEquals(CreditActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void refreshReloadsTheCategoriesAndHoldsTapsMeanwhile() throws Exception {
        MainActivity main = startApp();
        ListView list = (ListView) main.findViewById(R.id.categoryList);

        // The refresh is still running, so the tap right after it toasts and opens nothing.
        main.onOptionsItemSelected(menu(R.id.action_refresh));
        list.performItemClick(null, 1, 1);
        assertEquals("on refreshing list please wait...", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));

        // waitFor keeps running the main looper until the reload reports it is done.
        waitFor(() -> "refreshed :)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(main.getString(R.string.bookmark), "Travel", "Food"), rows(list));
        list.performItemClick(null, 1, 1);
        assertEquals("Travel", open(TopicActivity.class, started(main)).getSupportActionBar().getTitle());
    }

    @Test
    public void backTwiceWithinThreeSecondsMovesTheTaskBack() throws Exception {
        MainActivity main = startApp();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        // Idling for three seconds lets the window expire, so the next press counts as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // This press falls within the window after the previous one and moves the task back.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
