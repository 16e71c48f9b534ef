/*
 * Shows a category menu that opens one of four weapon settings screens and puts an interstitial ad
 * in front of some of those openings. Each card tap stores its target in the shared intent field.
 * It then opens that screen at once, or shows the ad through a loading dialog when the shared
 * ClicksCounter.Clicks has reached 2 and an ad is ready. The ad callbacks then open the stored
 * intent, and showing an ad resets the counter. A bottom banner and the same backoff retry for
 * failed interstitial loads as on the start screen run alongside.
 */
package com.lantebex.sensitivity.menumod;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class WpnsCategoryActivity extends AppCompatActivity implements MaxAdListener {
    private ImageView backMenu;
    CardView cdOnetap, cdAr, cdSmg, cdShtgn;
    /**
     * Target of the last tapped card, read later by onAdHidden and onAdDisplayFailed, so it must
     * be set before showDialog runs.
     */
    private Intent intent;
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adView;
    /**
     * Consecutive interstitial load failures, which set the backoff delay.
     */
    private int retryAttempt;
    /** Posts the load retries, so that onDestroy can cancel the ones still pending. */
    private final Handler retryHandler = new Handler();
    ProgressDialog adsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wpns_category);

        backMenu = findViewById(R.id.img_back);
        cdOnetap = findViewById(R.id.cd_one);
        cdAr = findViewById(R.id.cd_ar);
        cdSmg = findViewById(R.id.cd_smg);
        cdShtgn = findViewById(R.id.cd_sht);


        adsDialog = new ProgressDialog(WpnsCategoryActivity.this);
        adsDialog.setMessage("LOADING ADS");
        LoadBannerAd();
        createInterstitialAd();
        // Listeners are attached after interstitialAd exists, since the card handlers call isReady
        // on it.
        cdClicks();
    }

    private void cdClicks() {

        backMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen, returning to the one below it.
                finish();
            }
        });

        cdOnetap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(WpnsCategoryActivity.this, OneTapSettingsActivity.class);
                // Example from 0: the first two taps open screens directly (counter 0→1→2), and
                // the third, with a ready ad, shows it and resets the counter to 0. At 2 or more
                // with no ready ad, the screen opens without changing the counter.
                if (ClicksCounter.Clicks >= 2){
                    if(interstitialAd.isReady()) {
                        showDialog();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }
        });

        cdAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(WpnsCategoryActivity.this, ArSettingsActivity.class);
                // Same rule as the one-tap card; only the target screen differs.
                if (ClicksCounter.Clicks >= 2){
                    if(interstitialAd.isReady()) {
                        showDialog();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }

        });

        cdSmg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(WpnsCategoryActivity.this, SmgSettingsActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if(interstitialAd.isReady()) {
                        showDialog();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }

        });

        cdShtgn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(WpnsCategoryActivity.this, ShtgnSettingsActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if(interstitialAd.isReady()) {
                        showDialog();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }

        });

    }
    private void showDialog() {
        adsDialog.show();
        // Keeps the loading dialog up for 1.5 s before showAds.
        new Handler().postDelayed(this::showAds, 1500L);
    }

    public void showAds() {
        // Reset at display time, so the next two openings skip the ad.
        ClicksCounter.Clicks = 0;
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

        // Interstitial callbacks come back to this activity.
        interstitialAd.setListener(this);
        // Load the interstitial ad
        interstitialAd.loadAd();
    }


    @Override
    public void onAdLoaded(MaxAd ad) {
        // Resets the backoff after a successful load.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {
        // Unlike StartActivity, this screen is not finished, so back from the settings screen
        // returns to the category menu. A shown interstitial is used up, so the next one is loaded.
        interstitialAd.loadAd();
        startActivity(intent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryAttempt++;
        // Same schedule as the start screen: 2, 4, 8, 16 and 32 s, then 64 s for every later
        // attempt.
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
        // A failed display still opens the settings screen picked by the last tap.
        startActivity(intent);
    }

    /** Pending load retries and the ads hold this screen, so they go with it. */
    @Override
    protected void onDestroy() {
        // Removed before the interstitial is destroyed so no queued retry reaches it.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
