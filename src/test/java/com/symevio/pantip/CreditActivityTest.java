package com.symevio.pantip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.symevio.pantip.utils.Urls;

import org.junit.Test;

public class CreditActivityTest extends AppTest {

    @Test
    public void creditsListAndOpenInTheFacebookAppOrInApp() throws Exception {
        startApp();
        CreditActivity credits = open(CreditActivity.class, CreditActivity.builtIntent(app));
        ListView list = (ListView) credits.findViewById(R.id.creditList);
        // Row 2 is the Developer credit, and its subtitle is the credit's web link.
        assertEquals(3, rows(list).size());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Developer", ((TextView) row.findViewById(R.id.list_title)).getText());
        assertEquals(Urls.FILES_HOST + "/credit/developer", ((TextView) row.findViewById(R.id.list_sub_title)).getText());

        // With no Facebook app installed, the first credit opens inside the app.
        list.performItemClick(null, 0, 0);
        assertEquals(CreditWebActivity.class.getName(), started(credits).getComponent().getClassName());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing that package changes the outcome of the same tap to the page URI.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        list.performItemClick(null, 0, 0);
        Intent page = started(credits);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("fb://page/1001"), page.getData());

        credits.onOptionsItemSelected(menu(android.R.id.home));
        assertTrue(credits.isFinishing());
    }

    @Test
    public void creditsLoadedAfterTheScreenOpenedReachTheListOnce() throws Exception {
        // startApp is not called, so the screen opens before the credits are loaded and the list
        // fills in later.
        CreditActivity credits = open(CreditActivity.class, CreditActivity.builtIntent(app));
        final ListView list = (ListView) credits.findViewById(R.id.creditList);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The extra sleep and idle give any second delivery time to land. A count that is still 3
        // shows the rows were not added twice.
        Thread.sleep(500);
        idle();
        assertEquals(3, rows(list).size());
    }

    @Test
    public void theCreditPageShowsTheLinkTitledWithTheName() throws Exception {
        CreditWebActivity page = open(CreditWebActivity.class,
                CreditWebActivity.builtIntent(app, "Developer", "http://127.0.0.1/credit/developer"));
        assertEquals("Developer", page.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1/credit/developer", loaded(page));
    }
}
