/*
 * Shows an app-open ad when the app returns to the foreground. The constructor loads the first ad
 * and registers for activity callbacks. onActivityStarted and onActivityStopped keep a count of
 * started activities, and the step from zero to one calls showAdIfReady, which shows a ready ad or
 * else starts a load. The ad listener starts the next load after an ad is hidden or fails to
 * display, so a load is usually pending or done before the next return.
 */
package com.lantebex.sensitivity.menumod;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground, that is when one of its
 * activities starts while none was started.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, MaxAdListener {
    private static final String APP_OPEN_AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    private final MaxAppOpenAd appOpenAd;
    /**
     * Counts activities between onStart and onStop; zero means no activity of the app is started.
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        appOpenAd = new MaxAppOpenAd(APP_OPEN_AD_UNIT_ID, application);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();
        application.registerActivityLifecycleCallbacks(this);
    }

    private void showAdIfReady() {
        if (appOpenAd.isReady()) {
            appOpenAd.showAd();
        } else {
            // Nothing is shown on this return; the load only prepares an ad for a later one.
            appOpenAd.loadAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value, so only the step from 0 to 1 shows an ad. When
        // one activity opens another, the new one starts (1 to 2) before the old one stops, so no
        // ad appears between screens.
        if (startedActivities++ == 0) {
            showAdIfReady();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Loads the next ad for the next return to the foreground.
        appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed show still queues the next load, as onAdHidden does after a shown ad.
        appOpenAd.loadAd();
    }
}
