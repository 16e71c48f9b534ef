/*
 * Home screen that opens six feature screens from cards, with a banner ad and, every few taps, an
 * interstitial ad before the next screen. Each tap stores its destination in the intent field.
 * While the tap counter is below 2, the counter goes up and the screen starts at once. Otherwise,
 * if an interstitial is loaded, showDialog shows a progress dialog and showAds shows the ad 1.5
 * seconds later. The stored screen is then started from onAdHidden or onAdDisplayFailed, which
 * also load the next interstitial.
 */
package com.lantebex.sensitivity.menumod;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.onesignal.Continue;
import com.onesignal.OneSignal;

import java.util.concurrent.TimeUnit;

/**
 * The activity is itself the interstitial's listener, so the onAd* callbacks below belong to the
 * interstitial; the banner has its own anonymous listener.
 */
public class MainActivity extends AppCompatActivity implements MaxAdListener {

    CardView cdYtSensi,cdWpnSensi,cdCstmSensi,cdPhnSensi,cdProTips,cdCrosshair;
    ImageView moreMenu;

    /**
     * Covers the wait between an ad tap and the interstitial; created once in init and reused for
     * every ad.
     */
    ProgressDialog adsDialog;

    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed interstitial loads; it sets the retry delay and goes back to 0 on
     * a successful load.
     */
    private int retryAttempt;
    /** Posts the load retries, so that onDestroy can cancel the ones still pending. */
    private final Handler retryHandler = new Handler();
    /**
     * Destination of the latest card tap; kept as a field because the ad callbacks start it later,
     * after the ad closes or fails to show.
     */
    private Intent intent;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // init runs before cdClicks because the listeners use the views and the interstitial
            // that init looks up and creates.
            init();
            cdClicks();

            OneSignal.getNotifications().requestPermission(true, Continue.with(r -> {
                if (r.isSuccess()) {
                    boolean accepted = r.getData();
                }
            }));

    }

    private void init() {
            moreMenu    =   findViewById(R.id.img_more);
            // Ads
            adsDialog   =   new ProgressDialog(this);
            adsDialog.setMessage("LOADING ADS");
            // LoadBannerAd looks up adLayout, so it relies on setContentView having already run in
            // onCreate.
            LoadBannerAd();
            createInterstitialAd();
            cdYtSensi       = findViewById(R.id.yt_sensi);
            cdWpnSensi      = findViewById(R.id.wpn_sensi);
            cdCstmSensi     = findViewById(R.id.cstm_sensi);
            cdPhnSensi      = findViewById(R.id.phn_sensi);
            cdProTips       = findViewById(R.id.pro_tips);
            cdCrosshair     = findViewById(R.id.cd_cross);
    }


    private void cdClicks(){
        moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomOverlay();
            }
        });

        // All six card listeners follow the same rule. From a counter of 0, the first two taps
        // raise it to 1 and 2 and open their screens at once. The third tap goes through
        // showDialog if an ad is ready. If no ad is ready, the counter stays at 2, so every later
        // tap tries again.
        cdYtSensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(MainActivity.this, YoutubersSettingsActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if (interstitialAd.isReady()){
                        showDialog();
                    }else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }
        });
        cdWpnSensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent =    new Intent(MainActivity.this, WpnsCategoryActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if (interstitialAd.isReady()){
                        showDialog();
                    }else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }
        });
        cdCstmSensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent =    new Intent(MainActivity.this, PhoneInfoActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if (interstitialAd.isReady()){
                        showDialog();
                    }else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }
        });
        cdPhnSensi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent =    new Intent(MainActivity.this, PhoneSettingsActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if (interstitialAd.isReady()){
                        showDialog();
                    }else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }
        });
        cdProTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent =    new Intent(MainActivity.this, ProTipsActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if (interstitialAd.isReady()){
                        showDialog();
                    }else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }
        });
        cdCrosshair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent =    new Intent(MainActivity.this, CrosshairActivity.class);
                if (ClicksCounter.Clicks >= 2){
                    if (interstitialAd.isReady()){
                        showDialog();
                    }else {
                        startActivity(intent);
                    }
                } else {
                    ClicksCounter.Clicks++;
                    startActivity(intent);
                }
            }
        });


    }

    @SuppressLint("QueryPermissionsNeeded")
    public void showCustomOverlay() {
         // A new dialog is built on each call, with its card listeners bound afresh.
         final Dialog overlayDialog = new Dialog(this);
         overlayDialog.setContentView(R.layout.menu_overlay);

         CardView cardRateUs    =    overlayDialog.findViewById(R.id.cardRateUs);
         CardView cardShareApp  =    overlayDialog.findViewById(R.id.cardShareApp);
         CardView cardPrivacy   =    overlayDialog.findViewById(R.id.cardPrivacy);
         CardView cardCloseApp  =    overlayDialog.findViewById(R.id.cardCloseApp);


        cardRateUs.setOnClickListener(view -> {
            try {
                // Opens the store page through the market scheme; if no app handles it, the
                // exception is caught and only printed, so the tap has no visible effect.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        cardShareApp.setOnClickListener(view -> {
            // Shares a web link to the store page built from this package name, through a chooser.
            String appPackageName = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this awesome app: " + "[LANTEBEX SENSI]" + "\n" + appPackageName);
            startActivity(Intent.createChooser(shareIntent, "Share App"));

        });

        cardPrivacy.setOnClickListener(view -> {
            String url = "https://apps-privacy.example/home";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        cardCloseApp.setOnClickListener(view -> {
            // Dismissing the dialog together with finishing keeps its window from outliving the
            // activity.
            finish();
            overlayDialog.dismiss();
        });

        overlayDialog.show();

    }


    // Dialog Progress
    private void showDialog() {
        adsDialog.show();
        new Handler().postDelayed(this::showAds, 1500);
    }

    public void showAds() {
        // Resetting here starts a new count of two direct taps before the next ad; the destination
        // opens later from onAdHidden or onAdDisplayFailed, not here.
        ClicksCounter.Clicks =    0;
        adsDialog.dismiss();
        interstitialAd.showAd();
    }

    /**
     * super is not called, so Back never closes this screen directly; leaving goes through the
     * menu's close card.
     */
    @Override
    public void onBackPressed() {
         // Show the custom overlay when the back button is pressed.
         showCustomOverlay();
    }

    /**
     * A failed banner load is retried at once through loadAd, with no delay, unlike the
     * interstitial's growing delay.
     */
    private void LoadBannerAd() {

        adView = new MaxAdView(getString(R.string.applovin_bnr), this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                adView.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });

        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        adView.setBackgroundColor(Color.WHITE);

        LinearLayout adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adView);
        adView.loadAd();
    }


    // Applovin Ads
    void createInterstitialAd() {
        // Created with the interstitial unit id from resources and loaded right away, so an ad may
        // be ready by the third tap.
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_intr), this);
        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        retryAttempt++;
        // The delay doubles with each failure and is capped at 2^6 seconds: attempt 1 waits 2 s,
        // attempt 3 waits 8 s, and attempt 6 and every later one wait 64 s.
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
        // If the ad cannot be shown, the user still reaches the tapped screen, and a new ad is
        // requested for the next turn.
        interstitialAd.loadAd();
        startActivity(intent);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing the ad is the point where the tapped destination opens; the next interstitial
        // starts loading at the same moment.
        interstitialAd.loadAd();
        startActivity(intent);
    }

    /** Pending load retries and the ads hold this screen, so they go with it. */
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback on this handler, including a retry still
        // waiting out its delay.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
