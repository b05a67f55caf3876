// Stand-in for the Facebook SDK's UiLifecycleHelper (a sign-in service, not rebuilt here): it keeps
// the tracked dialog call and reports its outcome to the callback; the lifecycle calls do nothing.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Object statusCallback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        this.pendingCall = pendingCall;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data,
            FacebookDialog.Callback callback) {
        if (pendingCall == null || requestCode != FacebookDialog.PendingCall.REQUEST_CODE) {
            return;
        }
        Bundle extras = (data != null) ? data.getExtras() : null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onComplete(pendingCall, extras);
        } else {
            callback.onError(pendingCall, new Exception("share not completed"), extras);
        }
        pendingCall = null;
    }
}
