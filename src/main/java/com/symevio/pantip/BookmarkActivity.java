/*
 * Shows the stored bookmarks in a list and, through BookmarkAdapter callbacks, either opens a
 * bookmarked topic in WebActivity or deletes the bookmark. The rows come from the BookmarkStore
 * returned by DataFactory. They are read once in onCreate and read again in onActivityResult each
 * time a started activity returns. The first visible row is saved in onSaveInstanceState and
 * restored in onCreate after the adapter is attached. An ad banner is loaded last.
 */
package com.symevio.pantip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.symevio.pantip.adapters.BookmarkAdapter;
import com.symevio.pantip.beans.Bookmark;
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.store.BookmarkStore;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.utils.Preference;

import java.util.List;

public class BookmarkActivity extends ActionBarActivity implements BookmarkAdapter.OnItemClickListener {
    /**
     * Bundle key for the first visible list position. TopicActivity uses the same string for the
     * same purpose.
     */
    private static final String PARAM_FIRST_LIST_POS = "f_l_p";
    ListView topicList;
    BookmarkAdapter mAdapter;
    List<Bookmark> list;
    BookmarkStore bStore;

    final String category = "Bookmark";

    /**
     * No extras are added, because the screen takes its whole list from the bookmark store.
     */
    public static Intent builtIntent(Context context){
        Intent intent = new Intent(context, BookmarkActivity.class);

        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request and result code, including RESULT_CANCELED from CreditActivity. The
        // list is replaced by a fresh read from the store and handed to the adapter before the
        // redraw.
        list = DataFactory.getBookmarkStore(this.getApplicationContext()).getBookmarks();
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic);
        bStore = DataFactory.getBookmarkStore(this.getApplicationContext());
        // The returned Preference is discarded, so this call is made only for whatever getInstance
        // sets up with the application context.
        Preference.getInstance(getApplicationContext());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        topicList = (ListView) findViewById(R.id.topicList);

        // Asks DataFactory for the store again instead of using bStore.
        list = DataFactory.getBookmarkStore(this.getApplicationContext()).getBookmarks();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(category);
        }
        // Passing this as the listener routes row taps to onItemClick and bookmark taps to
        // onBookmarkClick.
        mAdapter = new BookmarkAdapter(this.getApplicationContext(), list, this);
        topicList.setAdapter(mAdapter);

        // In onCreate the ListView has not been laid out, so getChildAt(0) gives null and top
        // falls back to 0. For example, a saved position of 12 becomes setSelectionFromTop(12, 0).
        if(savedInstanceState != null){
            int lastFirstVisibleElement = savedInstanceState.getInt(PARAM_FIRST_LIST_POS);
            View v = topicList.getChildAt(0);
            int top =  (v==null) ? 0 : v.getTop() - topicList.getPaddingTop();
            topicList.setSelectionFromTop(lastFirstVisibleElement, top);
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the row index is kept, not its pixel offset.
        outState.putInt(PARAM_FIRST_LIST_POS, topicList.getFirstVisiblePosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            return true;
        }else if(id == R.id.action_credit){
            Intent intent = CreditActivity.builtIntent(this);
            // Request code 0. When CreditActivity returns, onActivityResult reloads the bookmarks.
            this.startActivityForResult(intent, 0);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBookmarkClick(AdapterView<?> parent, View view, int position, long id) {
        // An id of 0 or less is treated as not stored, and nothing is removed. The store entry is
        // deleted before the adapter row, so both drop the same bookmark.
        if(id > 0) {
            bStore.removeBookmark(id);
            mAdapter.remove(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bookmark bm = mAdapter.getItem(position);
        // Resets the stored comment link to an empty string before a topic page opens.
        Preference.getInstance(this.getApplicationContext()).setLinkComment("");
        // Wraps the bookmark in a Topic so WebActivity receives the same type that TopicActivity
        // passes.
        Topic topic = new Topic(bm);
        Intent intent = WebActivity.builtIntent(this, topic);
        this.startActivityForResult(intent, 0);
    }
}
