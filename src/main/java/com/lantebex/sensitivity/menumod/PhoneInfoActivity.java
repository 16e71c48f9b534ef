/*
 * Shows the device's brand, model, Android version, CPU and RAM, read once from DeviceInfo in
 * onCreate, and puts an interstitial ad in front of the slider dialog once enough taps have
 * passed. onCreate attaches a bottom banner and starts the interstitial loading. Each tap on the
 * info button either opens the dialog directly or, when the shared ClicksCounter.Clicks has
 * reached 2 and the interstitial is ready, shows a loading dialog, then the ad, then the dialog
 * after the ad closes. Failed interstitial loads are retried with growing delays through
 * retryHandler, and onDestroy cancels those retries and destroys both ads.
 */
package com.lantebex.sensitivity.menumod;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class PhoneInfoActivity extends AppCompatActivity implements MaxAdListener {

    private TextView deviceBrandTV, deviceModelTV, deviceAndroidTV, deviceCpuTV, deviceRamTV;
    private LinearLayout getInfo;
    private ImageView backMenu;
    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    /**
     * Shown for the 1.5 s pause before the interstitial, and dismissed in showAds just before the
     * ad appears.
     */
    ProgressDialog adsDialog;
    /**
     * Counts interstitial load failures in a row; onAdLoadFailed turns it into the retry delay and
     * onAdLoaded sets it back to 0.
     */
    private int retryAttempt;
    /** Posts the load retries, so that onDestroy can cancel the ones still pending. */
    private final Handler retryHandler = new Handler();
    private String DeviceBrand, DeviceModel, DeviceCpu, DeviceRam, DeviceAndroid;

    /**
     * Holds only the most recent slider dialog, since each showSliderDialog call replaces it;
     * onBackPressed checks it to close the dialog before leaving the screen.
     */
    private AlertDialog settingsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);

        getInfo = findViewById(R.id.get_info);
        backMenu = findViewById(R.id.img_back);

        adsDialog = new ProgressDialog(this);
        adsDialog.setMessage("LOADING ADS");

        // Both ad calls come after setContentView because LoadBannerAd looks up adLayout in this
        // layout.
        LoadBannerAd();
        createInterstitialAd();

        deviceBrandTV = findViewById(R.id.device_brand);
        deviceModelTV = findViewById(R.id.device_model);
        deviceAndroidTV = findViewById(R.id.device_android);
        deviceCpuTV = findViewById(R.id.device_cpu);
        deviceRamTV = findViewById(R.id.device_ram);

        // Read once per onCreate; the text views are not refreshed later while the screen stays
        // open.
        DeviceBrand = DeviceInfo.getDeviceBrand(this);
        DeviceModel = DeviceInfo.getDeviceModel(this);
        DeviceAndroid = DeviceInfo.getDeviceAndroid(this);
        DeviceCpu = DeviceInfo.getDeviceCpu(this);
        DeviceRam = DeviceInfo.getDeviceRamInfo(this);

        deviceBrandTV.setText(DeviceBrand);
        deviceModelTV.setText(DeviceModel);
        deviceAndroidTV.setText(DeviceAndroid);
        deviceCpuTV.setText(DeviceCpu);
        deviceRamTV.setText(DeviceRam);

        backMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with the counter at 0: the first tap raises it to 1 and the second to 2,
                // and both open the dialog; the third tap finds 2 and shows the ad if one is
                // loaded.
                if (ClicksCounter.Clicks >= 2) {
                    // When no ad is ready the counter is left at 2, so every later tap tries the
                    // ad again until one has loaded.
                    if (interstitialAd.isReady()) { showDialog(); }
                    else {
                        showSliderDialog();
                    }
                } else {
                    ClicksCounter.Clicks++;
                    showSliderDialog();
                }
            }
        });
    }

    private void showDialog() {
        adsDialog.show();
        // The delayed showAds runs on the main thread after the loading dialog has been visible
        // for 1500 ms.
        new Handler().postDelayed(this::showAds, 1500);
    }

    public void showAds() {
        // Resetting before the ad shows means the next two taps go straight to the dialog.
        ClicksCounter.Clicks = 0;
        adsDialog.dismiss();
        interstitialAd.showAd();
    }

    private void showSliderDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A fresh dialog view is inflated on every call, so nothing carries over from an earlier
        // dialog.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.slider_dialog, null);
        builder.setView(dialogView);

        RelativeLayout close = dialogView.findViewById(R.id.rlClose);

        settingsDialog = builder.create();
        // Touches outside are ignored, so only the rlClose view or the back button close the
        // dialog.
        settingsDialog.setCanceledOnTouchOutside(false);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });

        // The transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingsDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void LoadBannerAd() {

        adView = new MaxAdView(getString(R.string.applovin_bnr), this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

                // A failed banner load is retried at once with no delay, unlike the interstitial's
                // backoff below.
                adView.loadAd();

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });

        // The banner is full width and as tall as the banner_height dimension, placed at the
        // bottom.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx,
                Gravity.BOTTOM));
        adView.setBackgroundColor(Color.WHITE);

        LinearLayout adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adView);

        adView.loadAd();

    }

    void createInterstitialAd() {

        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_intr), this);
        // The activity is its own listener, so the onAd* methods below handle the interstitial's
        // events.
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        retryAttempt++;
        // The delay is 2 to the power of retryAttempt seconds, with the power capped at 6: the 1st
        // failure waits 2 s, the 3rd waits 8 s, and the 6th and every later one wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // A shown interstitial is used up, so the next one is loaded. The user still gets the
        // dialog they tapped for once the ad closes or fails to show.
        interstitialAd.loadAd();
        showSliderDialog();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // When the ad cannot be shown, the user still gets the dialog they tapped for.
        showSliderDialog();
    }

    /** Pending load retries and the ads hold this screen, so they go with it. */
    @Override
    protected void onDestroy() {
        // Passing null removes every retry still queued on retryHandler, so none calls loadAd on
        // an interstitial that has been destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
