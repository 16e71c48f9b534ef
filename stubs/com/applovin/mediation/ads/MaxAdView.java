// Stand-in for AppLovin MAX (ad service, not available here): a banner, here a plain View.
// No network: a load reports loaded on the main looper; destroy is written to the Android log.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private final MaxAd ad = new MaxAd() {};
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads once and never refreshes; MAX banners refresh on their own by default.
     */
    public void loadAd() {
        post(() -> listener.onAdLoaded(ad));
    }

    public void destroy() {
        Log.d("AppLovinSdk", adUnitId + ": destroy");
    }
}
