/*
 * Shows the topics of a category, opens a tapped topic in WebActivity and toggles bookmarks
 * through the adapter callback. The category arrives as an intent extra. If it is present, its
 * topics are loaded and it is stored in Preference; if it is missing or empty, the last-known
 * topics are shown. The title, refreshes and new bookmarks then use the category read back from
 * Preference. A refresh reports through AsyncTaskCallback: onBusy and onFinish gate taps, and
 * onSuccess refills the list in place. Saved state holds the category and the first visible row.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.symevio.pantip.adapters.TopicAdapter;
import com.symevio.pantip.beans.Bookmark;
import com.symevio.pantip.beans.Topic;
import com.symevio.pantip.store.BookmarkStore;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.tasks.AsyncTaskCallback;
import com.symevio.pantip.utils.Preference;

import java.util.List;

public class TopicActivity extends ActionBarActivity implements TopicAdapter.OnItemClickListener, AsyncTaskCallback {

    /**
     * Serves as both the intent extra key and the saved-state key for the category.
     */
    private static final String PARAM_TOPIC_LIST = "topic_list";
    private static final String PARAM_FIRST_LIST_POS = "f_l_p";
    ListView topicList;
    TopicAdapter mAdapter;
    List<Topic> list;
    String category;
    BookmarkStore bStore;
    boolean isIdle = true;

    public static Intent builtIntent(Context context, String category){
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra(PARAM_TOPIC_LIST, category);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        bStore = DataFactory.getBookmarkStore(this.getApplicationContext());
        Preference pref = Preference.getInstance(getApplicationContext());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        topicList = (ListView) findViewById(R.id.topicList);
        category = getIntent().getStringExtra(PARAM_TOPIC_LIST);
        // A missing or empty extra shows the last-known topics and leaves the stored category
        // unchanged.
        if(category == null || "".equals(category)) {
            list = DataFactory.getData(this.getApplicationContext()).getLastKnowTopics();
        }else{
            list = DataFactory.getData(this.getApplicationContext()).getTopics(category);
            pref.setCategory(category);
        }

        // From here on the field holds the preference value, which is the previously stored
        // category when no extra was given.
        category = pref.getCategory();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(category);
        }
        // The adapter keeps this list instance, and onSuccess clears and refills that same
        // instance.
        mAdapter = new TopicAdapter(this.getApplicationContext(), list, this);
        topicList.setAdapter(mAdapter);

        if(savedInstanceState != null){
            // The saved category replaces the field after the title has already been set, so the
            // title keeps the preference value.
            category = savedInstanceState.getString(PARAM_TOPIC_LIST);
            int lastFirstVisibleElement = savedInstanceState.getInt(PARAM_FIRST_LIST_POS);
            View v = topicList.getChildAt(0);
            // No rows exist yet in onCreate, so top is 0 and the saved row is placed flush with
            // the top.
            int top =  (v==null) ? 0 : v.getTop() - topicList.getPaddingTop();
            topicList.setSelectionFromTop(lastFirstVisibleElement, top);
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(PARAM_TOPIC_LIST, category);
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
            // The outcome comes back through onBusy, onSuccess and onFinish of this activity.
            DataFactory.getData(this.getApplicationContext()).refresh(this);
            return true;
        }else if(id == R.id.action_credit){
            Intent intent = CreditActivity.builtIntent(this);
            this.startActivityForResult(intent, 0);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public long onBookmarkClick(AdapterView<?> parent, View view, int position, long id) {
        if(id > 0) {
            bStore.removeBookmark(id);
            id = -1;
        }else{
            Topic topic = mAdapter.getItem(position);
            // Tagged with the current category field, which may have been replaced from saved
            // state.
            Bookmark bookmark = new Bookmark(topic, category);
            id = bStore.newBookMark(bookmark).getId();
        }

        return id;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(isIdle) {
            Topic topic = mAdapter.getItem(position);
            // Resets the stored comment link before the topic page opens, the same way
            // BookmarkActivity does.
            Preference.getInstance(this.getApplicationContext()).setLinkComment("");
            Intent intent = WebActivity.builtIntent(this, topic);
            this.startActivityForResult(intent, 0);
        }else{
            Toast.makeText(this, "on refreshing list please wait...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only redraws the rows; the list itself is not reloaded.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(int TAG, Object... params) {
        // TAG is ignored, so any success reloads the topics.
        Preference pref = Preference.getInstance(getApplicationContext());
        // The list is reloaded for the stored category, so new bookmarks take that one too.
        category = pref.getCategory();

        // Cleared and refilled in place, because the adapter holds this list instance.
        list.clear();
        list.addAll(DataFactory.getData(this.getApplicationContext()).getTopics(category));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int TAG, String message) {
    }

    @Override
    public void onBusy() {
        isIdle = false;
    }

    @Override
    public void onFinish() {
        isIdle = true;
        Toast.makeText(this, "refreshed :)", Toast.LENGTH_SHORT).show();
    }
}
