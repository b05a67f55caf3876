/*
 * Reuses CommentActivity's screen, which loads the web page, and only adds the credit's name as
 * the action bar title. The name is read from an extra of its own.
 */
package com.symevio.pantip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows a credit's link in a web view, titled with the credit's name.
 */
public class CreditWebActivity extends CommentActivity {

    private static final String PARAM_NAME = "name";

    public static Intent builtIntent(Context context, String name, String link){
        Intent intent = new Intent(context, CreditWebActivity.class);
        intent.putExtra(PARAM_NAME, name);
        intent.putExtra(PARAM_LINK, link);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent has already loaded the link and set up the action bar by the time the title
        // is set here.
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra(PARAM_NAME));
        }
    }
}
