/*
 * Tests bookmarks through the screens and through the store. The first test bookmarks topics from
 * two categories by tapping TopicActivity rows. It then checks BookmarkActivity's order and
 * labels, reopening a topic, unbookmarking it from WebActivity, and deleting a bookmark from the
 * list. The second test saves straight into BookmarkStore, closes it and calls newProcess, which
 * clears the singletons, to show the rows survive a restart. It then looks bookmarks up by id and
 * by link and removes them both ways.
 */
package com.symevio.pantip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.symevio.pantip.beans.Bookmark;
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.store.BookmarkStore;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.utils.Urls;

import org.junit.Test;

import java.util.List;

public class BookmarkTest extends AppTest {

    /** Bookmarks a topic from its row in TopicActivity, as a user does. */
    void bookmark(String category, int row) {
        // getView is given no recycled view, so each call builds a fresh row. The click saves the
        // topic under the category passed in.
        TopicActivity topics = open(TopicActivity.class, TopicActivity.builtIntent(app, category));
        ListView list = (ListView) topics.findViewById(R.id.topicList);
        list.getAdapter().getView(row, null, list).findViewById(R.id.ic_bookmark).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bookmarksListByCategoryReopenTheirTopicAndAreDeleted() throws Exception {
        // startApp loads the categories from the files host first, and without that TopicActivity
        // would have no topics to show.
        startApp();
        bookmark("Travel", 1);
        bookmark("Food", 0);
        BookmarkActivity bookmarks = open(BookmarkActivity.class, BookmarkActivity.builtIntent(app));
        assertEquals("Bookmark", bookmarks.getSupportActionBar().getTitle());
        ListView list = (ListView) bookmarks.findViewById(R.id.topicList);
        // Food comes first although it was bookmarked second. The second test shows the same
        // category order from getBookmarks.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Best noodle soup in town", text(first, R.id.text1));
        assertEquals("Food", text(first, R.id.text2));
        assertEquals("Travel", text(list.getAdapter().getView(1, null, list), R.id.text2));

        first.findViewById(R.id.text1).performClick();
        Intent opened = started(bookmarks);
        Topic topic = opened.getParcelableExtra("topic");
        assertEquals("Best noodle soup in town", topic.getName());
        assertEquals("/32000001", topic.getLink());
        assertEquals(Urls.FILES_HOST + "/topic/32000001/comment", topic.getMent());

        WebActivity web = open(WebActivity.class, opened);
        // The Food topic is already bookmarked, so this tap removes it. The back press then
        // returns RESULT_CANCELED.
        web.findViewById(R.id.btn_bookmark).performClick();
        web.onBackPressed();
        // Delivering the result lets the list reload, and it now has only the Travel bookmark.
        shadowOf(bookmarks).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertEquals(1, rows(list).size());

        // A tap on the list row's icon deletes the remaining bookmark from the adapter and from
        // the store.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ic_bookmark).performClick();
        assertEquals(0, rows(list).size());
        assertTrue(DataFactory.getBookmarkStore(app).getBookmarks().isEmpty());
    }

    @Test
    public void theStoreKeepsBookmarksAcrossRestarts() throws Exception {
        Gson gson = new Gson();
        Topic a = gson.fromJson("{name: 'A', link: '/1', ment: '/1/c'}", Topic.class);
        Topic b = gson.fromJson("{name: 'B', link: '/2', ment: '/2/c'}", Topic.class);
        BookmarkStore store = DataFactory.getBookmarkStore(app);
        // newBookMark returns the saved bookmark with its generated id, which is kept for the
        // lookups below.
        long first = store.newBookMark(new Bookmark(a, "Travel")).getId();
        // Topic b is stored twice under different categories, so two rows share link "/2".
        store.newBookMark(new Bookmark(b, "Food"));
        store.newBookMark(new Bookmark(b, "News"));
        // Closing the store and then calling newProcess makes the next getBookmarkStore reopen the
        // saved data.
        store.close();
        newProcess();

        store = DataFactory.getBookmarkStore(app);
        List<Bookmark> all = store.getBookmarks();
        assertEquals("Food", all.get(0).getCategory());
        assertEquals("News", all.get(1).getCategory());
        assertEquals("Travel", all.get(2).getCategory());
        assertEquals("A", store.getBookmark(first).getTitle());
        assertEquals(2, store.getBookmark("/2").size());

        store.removeBookmark(first);
        assertNull(store.getBookmark(first));
        // Removing by link deletes both "/2" rows at once, which leaves the store empty.
        store.removeBookmark("/2");
        assertTrue(store.getBookmarks().isEmpty());
    }
}
