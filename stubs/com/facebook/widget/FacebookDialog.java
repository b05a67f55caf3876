// Stand-in for the Facebook SDK's share dialog (a sign-in service, not rebuilt here): present()
// hands the link to the platform's plain share, an ACTION_SEND intent with the link as its text.
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {

    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);

        void onComplete(PendingCall pendingCall, Bundle data);
    }

    public static class PendingCall {
        public static final int REQUEST_CODE = 0xFB;
    }

    private final Activity activity;
    private final String link;

    private FacebookDialog(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    public PendingCall present() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivityForResult(intent, PendingCall.REQUEST_CODE);
        return new PendingCall();
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private String link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, link);
        }
    }
}
