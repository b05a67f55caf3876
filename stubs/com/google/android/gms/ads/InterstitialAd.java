// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here): loadAd tells
// the listener at once that the ad loaded, show only logs; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "loaded " + adUnitId);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        Log.i("InterstitialAd", "shown " + adUnitId);
    }
}
