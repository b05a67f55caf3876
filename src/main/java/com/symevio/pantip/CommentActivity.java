/*
 * Builds an intent that carries a link and, once launched, shows that link in a web view with
 * JavaScript on. The up arrow in the action bar closes the screen. builtIntent stores the link
 * under PARAM_LINK and onCreate reads it back, so the extra must be on the intent before the
 * screen opens. CreditWebActivity extends this screen and writes its link under the same key.
 */
package com.symevio.pantip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a topic's comment page (its ment link) in a web view.
 */
public class CommentActivity extends ActionBarActivity {

    /**
     * CreditWebActivity writes its link under this key too, so changing the key affects both
     * screens.
     */
    static final String PARAM_LINK = "link";

    public static Intent builtIntent(Context context, String link){
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(PARAM_LINK, link);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = (WebView) findViewById(R.id.webView);
        // Followed links stay in this web view.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is enabled before loadUrl, so the page's scripts can run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL comes only from the launching intent's extra, and nothing here checks it before
        // loading.
        webView.loadUrl(getIntent().getStringExtra(PARAM_LINK));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled above. Finishing closes only this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
