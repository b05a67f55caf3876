/*
 * At process start, logs the package name under the tag "KeyHash:". It then logs, for each signing
 * certificate, the Base64 form of the SHA digest of its bytes.
 */
package com.symevio.pantip;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HotTopicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();


        // Print out the key hash
        try {
            Log.w("KeyHash:", getApplicationContext().getPackageName());
            PackageInfo info = getPackageManager().getPackageInfo(
                    getApplicationContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest is made for each signature, so hashes never mix. Base64.DEFAULT
                // adds line breaks, including one at the end of the logged string.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.w("KeyHash:", sign);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("KeyHash:", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Log.d("KeyHash:", e.getMessage());
        }

    }
}
