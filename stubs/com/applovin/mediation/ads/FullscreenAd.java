// Stand-in for AppLovin MAX (ad service, not available here): what the full-screen ads share.
// No network: a load always succeeds, and the ad shows nothing; it writes what it does to the
// Android log, as the SDK's verbose log would.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd implements MaxAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Reports loaded on the main looper; from then on the ad is ready. */
    public void loadAd() {
        Log.d("AppLovinSdk", adUnitId + ": load");
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad is displayed, then hidden, and used up; one that is not ready fails to display. */
    public void showAd() {
        Log.d("AppLovinSdk", adUnitId + (ready ? ": show" : ": show failed, not ready"));
        if (!ready) {
            handler.post(() -> listener.onAdDisplayFailed(this, new MaxError() {}));
            return;
        }
        ready = false;
        handler.post(() -> listener.onAdDisplayed(this));
        // Hidden straight after display with no user step; in MAX, onAdHidden comes only when the
        // user closes the ad.
        handler.post(() -> listener.onAdHidden(this));
    }

    /** Drops what it has still to report; the ad is not used after this. */
    public void destroy() {
        Log.d("AppLovinSdk", adUnitId + ": destroy");
        handler.removeCallbacksAndMessages(null);
    }
}
