/*
 * Tests the topic list of one category. Tapping a row's bookmark icon saves or deletes a bookmark
 * and switches the icon. Tapping a title starts WebActivity with the topic as a parcel. An empty
 * category name falls back to the category opened last, and that category survives a refresh and
 * is used for new bookmarks.
 */
package com.symevio.pantip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.symevio.pantip.beans.Bookmark;
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.store.DataFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TopicActivityTest extends AppTest {

    /**
     * Returns the drawable resource id the icon was created from, which tells the checked icon
     * from the unchecked one.
     */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ic_bookmark)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void topicsOfTheCategoryToggleTheirBookmarkAndOpen() throws Exception {
        startApp();
        TopicActivity topics = open(TopicActivity.class, TopicActivity.builtIntent(app, "Travel"));
        assertEquals("Travel", topics.getSupportActionBar().getTitle());
        ListView list = (ListView) topics.findViewById(R.id.topicList);
        View row = list.getAdapter().getView(0, null, list);
        TextView title = (TextView) row.findViewById(R.id.text1);
        assertEquals("Weekend trip to the hills", title.getText());
        assertEquals(R.drawable.ic_bookmark, icon(row));

        // The first tap saves the topic with the screen's category and switches to the checked
        // icon.
        row.findViewById(R.id.ic_bookmark).performClick();
        assertEquals(R.drawable.ic_bookmark_chk, icon(row));
        List<Bookmark> saved = DataFactory.getBookmarkStore(app).getBookmarks();
        assertEquals("/31000001", saved.get(0).getLink());
        assertEquals("Travel", saved.get(0).getCategory());
        // A newly built row also shows the checked icon, so the state comes from the store and not
        // only from the clicked view.
        assertEquals(R.drawable.ic_bookmark_chk, icon(list.getAdapter().getView(0, null, list)));

        // A second tap on the same row deletes the bookmark and restores the plain icon.
        row.findViewById(R.id.ic_bookmark).performClick();
        assertEquals(R.drawable.ic_bookmark, icon(row));
        assertTrue(DataFactory.getBookmarkStore(app).getBookmarks().isEmpty());

        title.performClick();
        Topic topic = started(topics).getParcelableExtra("topic");
        assertEquals("Weekend trip to the hills", topic.getName());
        assertEquals("/31000001", topic.getLink());
    }

    @Test
    public void anEmptyCategoryShowsTheLastKnownTopicsAndRefreshKeepsThemAndTheirCategory() throws Exception {
        startApp();
        // Opening Food first makes it the last known category, so the screen opened with "" shows
        // Food's topics and title.
        open(TopicActivity.class, TopicActivity.builtIntent(app, "Food"));
        TopicActivity topics = open(TopicActivity.class, TopicActivity.builtIntent(app, ""));
        assertEquals("Food", topics.getSupportActionBar().getTitle());
        ListView list = (ListView) topics.findViewById(R.id.topicList);
        assertEquals("Best noodle soup in town", ((Topic) list.getAdapter().getItem(0)).getName());

        // The refresh reloads Food's two topics rather than an empty list for "".
        topics.onOptionsItemSelected(menu(R.id.action_refresh));
        waitFor(() -> "refreshed :)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(list).size());
        assertEquals("Home made curry paste", ((Topic) list.getAdapter().getItem(1)).getName());

        // The new bookmark is saved under Food, not under the empty name.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ic_bookmark).performClick();
        assertEquals("Food", DataFactory.getBookmarkStore(app).getBookmarks().get(0).getCategory());
    }
}
