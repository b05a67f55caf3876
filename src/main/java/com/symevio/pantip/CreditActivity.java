/*
 * Lists credits under an ad banner and opens a credit's page when its row is tapped. The list
 * comes from DataFactory's getCredit, which receives this activity as its AsyncTaskCallback.
 * onSuccess refills the adapter from the same call, so data that arrives later replaces what was
 * shown at creation. A tap starts a view intent on the credit's page URI when the package lookup
 * succeeds; otherwise it opens CreditWebActivity with the credit's name and link.
 */
package com.symevio.pantip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.symevio.pantip.adapters.CreditAdapter;
import com.symevio.pantip.beans.Credit;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.tasks.AsyncTaskCallback;

public class CreditActivity extends ActionBarActivity implements AsyncTaskCallback, AdapterView.OnItemClickListener {
    ListView creditListView;
    CreditAdapter mAdapter;

    public static Intent builtIntent(Context context){
        Intent intent = new Intent(context, CreditActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        creditListView = (ListView) findViewById(R.id.creditList);

        // This activity is passed as the callback, so data delivered after creation reaches
        // onSuccess.
        mAdapter = new CreditAdapter(this.getApplicationContext(), DataFactory.getData(this.getApplicationContext()).getCredit(this));
        creditListView.setAdapter(mAdapter);
        creditListView.setOnItemClickListener(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent resultIntent = new Intent();

                // Callers that used startActivityForResult still get onActivityResult with
                // RESULT_CANCELED. BookmarkActivity uses that call to reload its list.
                setResult(RESULT_CANCELED, resultIntent);

                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSuccess(int TAG, Object... params) {
        // TAG is ignored, so every success triggers a reload.
        mAdapter.setList(DataFactory.getData(this.getApplicationContext()).getCredit(this));
    }

    @Override
    public void onFail(int TAG, String message) {
    }

    @Override
    public void onBusy() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Credit credit = mAdapter.getItem(position);

        // Open the page in the Facebook app when it is installed, otherwise in the in-app browser
        try{
            // getPackageInfo throws NameNotFoundException when the package is not installed. The
            // broad catch also covers a failure to start the view intent, so any exception here
            // falls back to the in-app page.
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(credit.getPage()));
            this.startActivityForResult(intent, 0);
        }catch (Exception e){
            Intent intent = CreditWebActivity.builtIntent(this, credit.getName(), credit.getLink());
            this.startActivityForResult(intent, 0);
        }
    }
}
