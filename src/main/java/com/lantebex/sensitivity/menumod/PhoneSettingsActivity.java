/*
 * Lists eight entries, each with an image, through PsCustomAdapter, and opens a slider dialog that
 * shows that entry's six values as bars and numbers. A tap picks the ListItemData at the same
 * position, stores it in selectedItemData and either opens the dialog or shows the interstitial
 * first. The interstitial appears once the shared ClicksCounter.Clicks has reached 2 and an ad is
 * ready. The ad callbacks then open the dialog with the stored entry. The banner, the
 * interstitial, retries that wait longer after each failure, and the cleanup in onDestroy work as
 * they do on the phone info screen.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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

public class PhoneSettingsActivity extends AppCompatActivity implements MaxAdListener {

    private ImageView backMenu;
    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    ProgressDialog adsDialog;
    /**
     * Counts interstitial load failures in a row; onAdLoaded sets it back to 0 and onAdLoadFailed
     * turns it into the retry delay.
     */
    private int retryAttempt;
    /** Posts the load retries, so that onDestroy can cancel the ones still pending. */
    private final Handler retryHandler = new Handler();

    private ListView psListView;
    private AlertDialog psDialog;
    /**
     * Set before any ad is shown, because onAdHidden and onAdDisplayFailed run later and need the
     * entry that was tapped.
     */
    ListItemData selectedItemData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_settings);

        adsDialog = new ProgressDialog(this);
        adsDialog.setMessage("LOADING ADS");

        LoadBannerAd();
        createInterstitialAd();

        backMenu = findViewById(R.id.img_back);

        // itemNames, itemImages and listItemDataArray are matched by index, with eight entries
        // each. A new row needs an entry at the same position in all three, or the tap finds no
        // data or the wrong data.
        String[] itemNames = {
                "SAMSUNG",
                "XIAOMI",
                "POCO",
                "ROG PHONE",
                "HUAWEI",
                "OPPO",
                "REALME",
                "ALL PHONES"
        };

        int[] itemImages = {
                R.drawable.smsng,
                R.drawable.xiomi,
                R.drawable.pco,
                R.drawable.rog,
                R.drawable.huwi,
                R.drawable.opo,
                R.drawable.rlme,
                R.drawable.anyphone
        };
        psListView = findViewById(R.id.psListView);

        // The adapter reads the name and image arrays; listItemDataArray is read only on a tap, in
        // onListItemClick.
        PsCustomAdapter adapter = new PsCustomAdapter(this, itemNames, itemImages);

        psListView.setAdapter(adapter);

        psListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onListItemClick(position);
            }
        });

        backMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onListItemClick(int position) {

        // Positions outside listItemDataArray are ignored, so a row with no matching data opens
        // nothing.
        if (position >= 0 && position < listItemDataArray.length) {
            selectedItemData = listItemDataArray[position];
            // Example: after two dialog opens the counter is 2, so the next tap shows the ad if
            // one is loaded. With no ad ready it opens the dialog and leaves the counter at 2, so
            // later taps try the ad again.
            if (ClicksCounter.Clicks >= 2) {
                if (interstitialAd.isReady()) { showDialog(); }
                else {
                    showSliderDialog(selectedItemData);
                }
            } else {
                ClicksCounter.Clicks++;
                showSliderDialog(selectedItemData);
            }
        }
    }

    private void showDialog() {
        adsDialog.show();
        // showAds runs on the main thread 1500 ms later, after the loading dialog has been visible
        // for that time.
        new Handler().postDelayed(this::showAds, 1500);
    }

    public void showAds() {
        // The reset before showing means the next two taps open the dialog without an ad.
        ClicksCounter.Clicks = 0;
        adsDialog.dismiss();
        interstitialAd.showAd();
    }

    /**
     * Six values for one entry, written straight into the dialog's six progress bars and labels.
     * The entries below all lie between 40 and 100. As an inner non-static class, it can only be
     * created with an activity instance, which the field initializer below provides.
     */
    public class ListItemData {
        public int progress1;
        public int progress2;
        public int progress3;
        public int progress4;
        public int progress5;
        public int progress6;

        public ListItemData(int progress1, int progress2, int progress3, int progress4, int progress5, int progress6) {
            this.progress1 = progress1;
            this.progress2 = progress2;
            this.progress3 = progress3;
            this.progress4 = progress4;
            this.progress5 = progress5;
            this.progress6 = progress6;
        }
    }
    /**
     * Entry i belongs to row i of itemNames; for example, the third entry sets all six bars to
     * 100.
     */
    ListItemData[] listItemDataArray = new ListItemData[]{
            new ListItemData(95, 95, 100, 90, 50, 45),
            new ListItemData(98, 90, 95, 98, 40, 50),
            new ListItemData(100, 100, 100, 100, 100, 100),
            new ListItemData(90, 80, 85, 80, 45, 40),
            new ListItemData(97, 100, 95, 91, 55, 55),
            new ListItemData(99, 96, 100, 100, 50, 50),
            new ListItemData(100, 95, 94, 100, 60, 50),
            new ListItemData(100, 98, 95, 95, 50, 50),
    };

    /**
     * Builds a new dialog on every call and replaces psDialog, so back and the close button act
     * only on the latest one.
     */
    public void showSliderDialog(ListItemData itemData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.slider_dialog, null);
        builder.setView(dialogView);

        // Find the ProgressBars
        ProgressBar slider1 = dialogView.findViewById(R.id.slider1);
        ProgressBar slider2 = dialogView.findViewById(R.id.slider2);
        ProgressBar slider3 = dialogView.findViewById(R.id.slider3);
        ProgressBar slider4 = dialogView.findViewById(R.id.slider4);
        ProgressBar slider5 = dialogView.findViewById(R.id.slider5);
        ProgressBar slider6 = dialogView.findViewById(R.id.slider6);

        // Find the TextViews
        TextView text1 = dialogView.findViewById(R.id.textSlider1);
        TextView text2 = dialogView.findViewById(R.id.textSlider2);
        TextView text3 = dialogView.findViewById(R.id.textSlider3);
        TextView text4 = dialogView.findViewById(R.id.textSlider4);
        TextView text5 = dialogView.findViewById(R.id.textSlider5);
        TextView text6 = dialogView.findViewById(R.id.textSlider6);

        // Set the progress values of the ProgressBars
        slider1.setProgress(itemData.progress1);
        slider2.setProgress(itemData.progress2);
        slider3.setProgress(itemData.progress3);
        slider4.setProgress(itemData.progress4);
        slider5.setProgress(itemData.progress5);
        slider6.setProgress(itemData.progress6);

        // Set the text of the TextViews
        text1.setText("" + itemData.progress1);
        text2.setText("" + itemData.progress2);
        text3.setText("" + itemData.progress3);
        text4.setText("" + itemData.progress4);
        text5.setText("" + itemData.progress5);
        text6.setText("" + itemData.progress6);

        RelativeLayout close = dialogView.findViewById(R.id.rlClose);

        psDialog = builder.create();
        // Touches outside are ignored, so only rlClose or the back button close the dialog.
        psDialog.setCanceledOnTouchOutside(false);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                psDialog.dismiss();
            }
        });

        // The transparent window background lets the layout draw its own background without the
        // default dialog frame.
        psDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        psDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Back closes an open dialog first, and only leaves the screen when no dialog is showing.
        if (psDialog != null && psDialog.isShowing()) {
            psDialog.dismiss();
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

                // A failed banner load is retried at once with no delay, unlike the interstitial.
                adView.loadAd();

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });

        // The banner is full width and as tall as banner_height, placed at the bottom of adLayout.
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
        // The activity is its own listener, so the onAd* methods below receive the interstitial's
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
        // Example: the 1st failure waits 2 s, the 2nd 4 s and the 3rd 8 s. The power is capped at
        // 6, so the 6th and every later failure wait 64 s.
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
        // A shown interstitial is used up, so the next one starts loading before the dialog for
        // the stored entry opens.
        interstitialAd.loadAd();
        showSliderDialog(selectedItemData);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        // Even when display fails the dialog still opens with the entry that was tapped, and a new
        // ad load starts.
        interstitialAd.loadAd();
        showSliderDialog(selectedItemData);
    }

    /** Pending load retries and the ads hold this screen, so they go with it. */
    @Override
    protected void onDestroy() {
        // Passing null removes every queued retry, so none runs against the interstitial that is
        // destroyed next.
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
