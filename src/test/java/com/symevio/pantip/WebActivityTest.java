/*
 * Tests the topic page. It checks the URL built from the topic's link, the view options dialog,
 * the cache toggle, share, comment, credits and the back result. It also checks the absolute-link
 * and missing-ment cases and how often the interstitial ad is shown. Topics come from DataFactory
 * after startApp has loaded them.
 */
package com.symevio.pantip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.utils.Preference;
import com.symevio.pantip.utils.Urls;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class WebActivityTest extends AppTest {

    /**
     * The page the first Travel topic loads, because its relative link "/31000001" is joined to
     * the files host.
     */
    static final String LIVE = Urls.FILES_HOST + "/topic/31000001";

    Topic topic(String category, int row) {
        return DataFactory.getData(app).getTopics(category).get(row);
    }

    @Test
    public void theTopicPageFollowsTheViewOptionsAndTogglesItsBookmark() throws Exception {
        startApp();
        Topic topic = topic("Travel", 0);
        WebActivity web = open(WebActivity.class, WebActivity.builtIntent(app, topic));
        // The banner log line shows that an ad is requested on this screen too.
        assertEquals(LIVE, loaded(web));
        assertEquals("banner requested", ShadowLog.getLogsForTag("AdView").get(0).msg);

        // The first tap saves a bookmark for the link and the second deletes it. Both are checked
        // through the icon and through the store.
        web.findViewById(R.id.btn_bookmark).performClick();
        ImageView icon = (ImageView) web.findViewById(R.id.ic_bookmark);
        assertEquals(R.drawable.ic_bookmark_chk, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(1, DataFactory.getBookmarkStore(app).getBookmark(topic.getLink()).size());
        web.findViewById(R.id.btn_bookmark).performClick();
        assertEquals(R.drawable.ic_bookmark, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(DataFactory.getBookmarkStore(app).getBookmark(topic.getLink()).isEmpty());

        web.onOptionsItemSelected(menu(R.id.action_settings));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picking item 0 and confirming reloads the page with the "/story" suffix. idle runs the
        // queued reload.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LIVE + "/story", loaded(web));

        // Restore toggles: the first call loads the cached copy under URL_CACHE, and the second
        // loads the live page again.
        web.onOptionsItemSelected(menu(R.id.action_restore));
        assertEquals(Urls.URL_CACHE + LIVE + "/story", loaded(web));
        web.onOptionsItemSelected(menu(R.id.action_restore));
        assertEquals(LIVE + "/story", loaded(web));

        // Share starts an ACTION_SEND intent whose text is the topic's ment link.
        web.onOptionsItemSelected(menu(R.id.action_share));
        Intent share = started(web);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(topic.getMent(), share.getStringExtra(Intent.EXTRA_TEXT));

        web.onOptionsItemSelected(menu(R.id.action_credit));
        assertEquals(CreditActivity.class.getName(), started(web).getComponent().getClassName());
        // Back finishes the page with RESULT_CANCELED, which BookmarkActivity receives in
        // BookmarkTest.
        web.onBackPressed();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
    }

    @Test
    public void anAbsoluteLinkStaysAsItIsAndATopicWithoutMentHasNoCommentOrShare() throws Exception {
        startApp();
        // Desktop view adds "/desktop". Travel row 2 has a link that is used as it is, and restore
        // leaves it unchanged.
        Preference.getInstance(app).setDesktopView(true);
        Topic topic = topic("Travel", 2);
        WebActivity web = open(WebActivity.class, WebActivity.builtIntent(app, topic));
        assertEquals(topic.getLink() + "/desktop", loaded(web));
        web.onOptionsItemSelected(menu(R.id.action_restore));
        assertEquals(topic.getLink() + "/desktop", loaded(web));

        // This topic has no ment link, so comment and share each show a toast and start nothing.
        web.onOptionsItemSelected(menu(R.id.action_comment));
        assertEquals("Sorry, comment is not available.", ShadowToast.getTextOfLatestToast());
        web.onOptionsItemSelected(menu(R.id.action_share));
        assertEquals("Sorry, share is not available.", ShadowToast.getTextOfLatestToast());
        assertNull(started(web));
    }

    @Test
    public void everyCountShowFullthTopicShowsTheInterstitial() throws Exception {
        startApp();
        // opened / 3 * 2 uses integer division: opens 1 and 2 expect 0 entries, opens 3 to 5
        // expect 2, and open 6 expects 4. So every third open adds two InterstitialAd log lines,
        // which matches the countShowFull of 3.
        for (int opened = 1; opened <= 6; opened++) {
            open(WebActivity.class, WebActivity.builtIntent(app, topic("Food", 0)));
            assertEquals(opened / 3 * 2, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }

    @Test
    public void theCommentMenuShowsTheTopicsCommentPage() throws Exception {
        startApp();
        Topic topic = topic("Food", 1);
        WebActivity web = open(WebActivity.class, WebActivity.builtIntent(app, topic));
        web.onOptionsItemSelected(menu(R.id.action_comment));
        // Comment starts CommentActivity, which loads the topic's ment link.
        CommentActivity comment = open(CommentActivity.class, started(web));
        assertEquals(topic.getMent(), loaded(comment));
    }
}
