/*
 * Runs the launch screen: a bottom banner ad, a preloaded interstitial, and a check on whether to
 * ask the user for a store rating. Rating state lives in the MyPrefs SharedPreferences file as an
 * open counter, a rated flag and a reminder time. onCreate reads them into fields, and the small
 * save helpers write them back. Tapping the start card shows the interstitial behind a short
 * loading dialog when one is ready, and the ad callbacks then open MainActivity and finish.
 * Otherwise it opens MainActivity at once. Failed interstitial loads are retried with growing
 * delays.
 */
package com.lantebex.sensitivity.menumod;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class StartActivity extends AppCompatActivity implements MaxAdListener {
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adView;
    /**
     * Counts interstitial load failures in a row; it sets the retry delay in onAdLoadFailed and
     * goes back to 0 on every successful load.
     */
    private int retryAttempt;
    /** Posts the load retries, so that onDestroy can cancel the ones still pending. */
    private final Handler retryHandler = new Handler();
    /**
     * Created once in onCreate and reused: shown before the interstitial and dismissed in showAds.
     */
    ProgressDialog adsDialog;
    SharedPreferences prefs;
    private static final String PREFS_NAME = "MyPrefs";
    private static final String PREFS_KEY_APP_OPEN_COUNT = "AppOpenCount";
    private static final String PREFS_KEY_IS_RATED = "IsRated";
    private static final String PREFS_KEY_LAST_REMINDER_TIME = "LastReminderTime";

    private int appOpenCount;
    private boolean isRated;
    /**
     * Epoch milliseconds compared with the current time in shouldShowReminder; when nothing is
     * stored it reads 0, so the first check passes the 3-day interval.
     */
    private long lastReminderTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        adsDialog = new ProgressDialog(StartActivity.this);
        adsDialog.setMessage("LOADING ADS");
        LoadBannerAd();
        createInterstitialAd();
        CardView cvStart = findViewById(R.id.cvStart);
        SharedPreferences preferences = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        appOpenCount = preferences.getInt(PREFS_KEY_APP_OPEN_COUNT, 0);
        isRated = preferences.getBoolean(PREFS_KEY_IS_RATED, false);
        lastReminderTime = preferences.getLong(PREFS_KEY_LAST_REMINDER_TIME, 0);

        // appOpenCount still holds the count from before this launch, so the popup is skipped on
        // the first launch (stored 0) and can appear from the second launch on, if not rated and
        // the interval has passed.
        if (appOpenCount >= 1 && !isRated && shouldShowReminder()) {
            showRatingPopup();
        }
        // Runs after the popup check so that the check sees the previous count.
        incrementAppOpenCount();
        cvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a ready ad, navigation waits for the ad's hidden or display-failed
                // callback, and the shared counter is only bumped on the no-ad path.
                if (interstitialAd.isReady()) {
                    adsDialog.show();
                    // Keeps the loading dialog up for 1.5 s before the ad is shown.
                    new Handler().postDelayed(() -> showAds(), 1500L);
                } else {
                    // Static counter shared with WpnsCategoryActivity, which reads it to space out
                    // interstitials.
                    ClicksCounter.Clicks++;
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Only reached when the ad was ready; the move to MainActivity happens in onAdHidden or
     * onAdDisplayFailed, not here.
     */
    public void showAds() {
        adsDialog.dismiss();
        interstitialAd.showAd();
    }


    private void LoadBannerAd() {
        adView = new MaxAdView(getString(R.string.applovin_bnr), this);

        // Set the listener
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {}

            @Override
            public void onAdCollapsed(MaxAd ad) {}

            @Override
            public void onAdLoaded(MaxAd ad) {}

            @Override
            public void onAdDisplayed(MaxAd ad) {}

            @Override
            public void onAdHidden(MaxAd ad) {}

            @Override
            public void onAdClicked(MaxAd ad) {}

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failed banner load is requested again right away, with no delay.
                adView.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
        });

        // Get the default height for a banner
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        // Set the layout parameters for the AdView
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM);
        adView.setLayoutParams(params);

        // Set the background color
        adView.setBackgroundColor(Color.WHITE);

        // Find the layout and add the adView to it
        LinearLayout adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adView);

        // Load the ad
        adView.loadAd();
    }


    void createInterstitialAd() {
        // Initialize the MaxInterstitialAd
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_intr), this);

        // This activity receives the interstitial callbacks implemented below.
        interstitialAd.setListener(this);
        // Load the interstitial ad
        interstitialAd.loadAd();
    }


    @Override
    public void onAdLoaded(MaxAd ad) {
        // Resets the backoff so a later failure starts again at 2 s.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Finishing after the ad closes keeps back from returning to the start screen.
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryAttempt++;
        // Delay is 2^min(6, failures) seconds. One failure gives 2 s, three give 8 s, and from six
        // on it stays at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // If the ad cannot be shown, the user still reaches MainActivity.
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }

    private void showRatingPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_rating, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        // Back and outside taps do not close it, so it closes only through one of its two actions.
        dialog.setCancelable(false);
        dialog.show();

        Button btnRateNow = dialogView.findViewById(R.id.btnRateNow);
        TextView tvRemindLater = dialogView.findViewById(R.id.tvRemindLater);

        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStoreForRating();
                // Marked rated as soon as the store is opened; once saved, onCreate's check no
                // longer shows the popup.
                isRated = true;
                saveRatingStatus();
                dialog.dismiss();
            }
        });

        tvRemindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores a time 3 hours ahead (10,800,000 ms), so with the 3-day check the popup
                // returns about 3 days and 3 hours after this tap.
                lastReminderTime = System.currentTimeMillis() + (3 * 60 * 60 * 1000); // Salva o tempo da última lembrança
                saveReminderTime();
                dialog.dismiss();
            }
        });
    }


    private void openPlayStoreForRating() {
        // Tries a store app first through the market scheme; the https page is used when no
        // activity handles that scheme.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void saveRatingStatus() {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREFS_KEY_IS_RATED, isRated);
        // commit writes synchronously, so the flag is stored before the dialog closes.
        editor.commit();
    }

    private void saveReminderTime() {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREFS_KEY_LAST_REMINDER_TIME, lastReminderTime);
        editor.commit();
    }

    private void incrementAppOpenCount() {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Rereads the stored count instead of using the field, then adds 1; apply writes it in the
        // background.
        appOpenCount = preferences.getInt(PREFS_KEY_APP_OPEN_COUNT, 0) + 1;
        editor.putInt(PREFS_KEY_APP_OPEN_COUNT, appOpenCount);
        editor.apply();
    }

    private boolean shouldShowReminder() {
        long currentTime = System.currentTimeMillis();
        // 3 days is 259,200,000 ms, which fits in an int, so the int product does not overflow.
        // For example, a reminder time 2 days ago returns false, and 3 days or more returns true.
        return (currentTime - lastReminderTime) >= (3 * 24 * 60 * 60 * 1000); // Mostra o lembrete a cada 3 dias
    }

    /** Pending load retries and the ads hold this screen, so they go with it. */
    @Override
    protected void onDestroy() {
        // Cancelled first so no queued retry calls loadAd on the interstitial destroyed below.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
