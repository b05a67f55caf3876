package com.symevio.pantip;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

/**
 * Robolectric installs the app unsigned; this gives the package a certificate before
 * HotTopicApplication starts, as a device's installer would.
 */
public class SignedApplication extends HotTopicApplication {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("30820122300d06092a864886f70d0101")};
        super.onCreate();
    }
}
