package com.symevio.pantip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command, not a test: Robolectric launches the manifest's launcher screen with
 * the stand-in files host up, follows the screen it opens and prints the category rows it shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = open(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = started(splash);
        Activity screen = open(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next);
        System.out.println(screen.getClass().getSimpleName() + " shows:");
        ListView list = (ListView) screen.findViewById(R.id.categoryList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text1);
            System.out.println("  " + row.getText());
        }
    }
}
