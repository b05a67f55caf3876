/*
 * Home screen that lists categories, with a Bookmark entry inserted at index 0. Categories come
 * from DataFactory, and the refresh menu item starts a refresh with this activity as the callback.
 * onBusy sets isIdle to false, which blocks taps with a toast. onSuccess with CategoryTask's tag
 * rebuilds the list in place, and onFinish makes the screen idle again. The first back press shows
 * a toast, and a second one within three seconds moves the task to the background.
 */
package com.symevio.pantip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.symevio.pantip.adapters.CategoryAdapter;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.tasks.AsyncTaskCallback;
import com.symevio.pantip.tasks.CategoryTask;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity implements AsyncTaskCallback, AdapterView.OnItemClickListener {
    ListView categoryList;
    CategoryAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so onSuccess edits it and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    List<String> list = new ArrayList<String>();
    boolean isIdle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        categoryList = (ListView) findViewById(R.id.categoryList);
        list.clear();

        list.addAll(DataFactory.getData(this.getApplicationContext(), this).getCategory());

        // onItemClick matches this entry by its text, so a category whose name equals the bookmark
        // label would also open BookmarkActivity.
        list.add(0,getString(R.string.bookmark));
            mAdapter = new CategoryAdapter(this.getApplicationContext(), list);
        categoryList.setAdapter(mAdapter);
        categoryList.setOnItemClickListener(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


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
            // Progress and results arrive through onBusy, onSuccess and onFinish below.
            DataFactory.getData(this.getApplicationContext()).refresh(this);
            return true;
        }else if(id == R.id.action_credit){
            Intent intent = CreditActivity.builtIntent(this);
            // The credit branch has no return, so control falls through to the super call.
            this.startActivityForResult(intent, 0);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While a refresh is running, taps only show a toast.
        if(isIdle) {
            String cate = mAdapter.getItem(position);
            Intent intent;

            if(getString(R.string.bookmark).equals(cate)){
                intent = BookmarkActivity.builtIntent(this);
            }else {
                intent = TopicActivity.builtIntent(this, cate);
            }

            // Started without a request code, unlike the other screens, which use
            // startActivityForResult.
            this.startActivity(intent);
        }else{
            Toast.makeText(this, "on refreshing list please wait...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(int TAG, Object... params) {
        // category list refreshed
        if(TAG == CategoryTask.CALLBACK_TAG){
            List<String> category = DataFactory.getData(this.getApplicationContext(), this).getCategory();
            list.clear();
            list.addAll(category);
            list.add(0, getString(R.string.bookmark));
            mAdapter.notifyDataSetChanged();
        }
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

    /**
     * Set by the first back press. A main-thread Handler clears it after 3 * 1000 = 3000 ms, so a
     * second press at 2 s backgrounds the task while one at 4 s only shows the toast again.
     * moveTaskToBack keeps the activity alive rather than finishing it.
     */
    private Boolean exit = false;
    @Override
    public void onBackPressed() {
        if (exit) {
            moveTaskToBack(true);
        } else {
            Toast.makeText(this, getString(R.string.press_to_exit), Toast.LENGTH_SHORT).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }
}
