/*
 * Splash screen that starts a config task and a credits task, both reporting to this activity. A
 * config success copies each Configs value into Preference and then calls
 * DataFactory.checkAvailable with this callback. A success tagged by CategoryTask opens
 * MainActivity. Successes with other tags are ignored, and any failure shows a toast.
 */
package com.symevio.pantip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.symevio.pantip.beans.Configs;
import com.symevio.pantip.store.DataFactory;
import com.symevio.pantip.tasks.AsyncTaskCallback;
import com.symevio.pantip.tasks.CategoryTask;
import com.symevio.pantip.tasks.ConfigGatheringTask;
import com.symevio.pantip.tasks.CreditTask;
import com.symevio.pantip.utils.Preference;

public class SplashActivity extends Activity implements AsyncTaskCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        new ConfigGatheringTask(this, this).execute();
        new CreditTask(this, this).execute();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onSuccess(int TAG, Object... params) {
        if(TAG == ConfigGatheringTask.CALLBACK_TAG){
            // With no Configs in params, the stored preferences keep their earlier values, but
            // checkAvailable still runs.
            if(params.length > 0) {
                Configs config = (Configs) params[0];
                Preference prefs = Preference.getInstance(this.getApplicationContext());

                prefs.setShowBanner(config.isShowBanner());
                prefs.setAllBanner(config.getBannerAll());
                prefs.setBannerTopic(config.getBannerTopic());
                prefs.setBannerFull(config.getBannerFull());

                prefs.setCountShowFull(config.getCountShowFull());

                prefs.setFileName(config.getFileName());
                prefs.setVersion(config.getVersion());
                prefs.setFixPaht(config.getFixPath());
                prefs.setUrl1(config.getUrl1());
                prefs.setUrl2(config.getUrl2());
                prefs.setErrorPage(config.getErrorPage());
            }

            // The CategoryTask result handled below is what moves on to MainActivity.
            DataFactory.checkAvailable(this.getApplicationContext(), this);
        }else if(TAG == CategoryTask.CALLBACK_TAG){
            Intent intent = new Intent(this, MainActivity.class);
            // The splash is not finished here, so it stays beneath MainActivity in the back stack.
            this.startActivity(intent);
        }
    }

    @Override
    public void onFail(int TAG, String message) {
        // Every failure, whatever its tag, shows the same toast and leaves the screen as it is.
        Toast.makeText(this, "Cannot connect to server", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusy() {

    }

    @Override
    public void onFinish() {
    }
}
