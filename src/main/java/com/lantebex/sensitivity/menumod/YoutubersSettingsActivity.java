/*
 * Shows a list of ten rows, and a tap on a row opens a dialog whose six progress bars and labels
 * show the six preset values stored at the same index. A banner ad sits at the bottom, and an
 * interstitial ad is loaded at creation. Once the shared ClicksCounter.Clicks reaches 2 and the
 * interstitial is ready, a tap shows a loading dialog and then the ad, and the value dialog opens
 * only after the ad is hidden or fails to display. selectedItemData carries the tapped row from
 * the click to those ad callbacks. Failed interstitial loads are retried with growing delays, and
 * onDestroy cancels any retry still pending.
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

public class YoutubersSettingsActivity extends AppCompatActivity implements MaxAdListener {

    private MaxAdView adView;
    private ImageView backMenu;
    private ListView ytListView;
    private AlertDialog ytDialog;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts interstitial load failures in a row; it drives the retry delay and goes back to 0 on
     * a successful load.
     */
    private int retryAttempt;
    /** Posts the load retries, so that onDestroy can cancel the ones still pending. */
    private final Handler retryHandler = new Handler();
    ProgressDialog adsDialog;
    /**
     * Set on every valid tap, so that onAdHidden and onAdDisplayFailed can open the dialog for the
     * row tapped before the ad.
     */
    ListItemData selectedItemData;

    /**
     * Holds the six values one row shows; progressN goes to sliderN and textSliderN in
     * showSliderDialog.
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
     * Index i must match row i of the name and image arrays in onCreate, since onListItemClick
     * indexes this array by list position.
     */
    ListItemData[] listItemDataArray = {
        new ListItemData(97, 24, 28, 17, 0, 20),
        new ListItemData(88, 97, 100, 78, 85, 29),
        new ListItemData(100, 78, 100, 100, 100, 41),
        new ListItemData(96, 45, 45, 46, 15, 52),
        new ListItemData(91, 100, 100, 87, 34, 78),
        new ListItemData(95, 90, 100, 100, 100, 100),
        new ListItemData(99, 90, 85, 85, 86, 74),
        new ListItemData(100, 100, 70, 70, 50, 50),
        new ListItemData(100, 85, 93, 95, 0, 49),
        new ListItemData(100, 100, 100, 100, 40, 100)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtubers_settings);

        backMenu = findViewById(R.id.img_back);
        adsDialog = new ProgressDialog(this);
        adsDialog.setMessage("LOADING ADS");

        LoadBannerAd();

        // Starts the interstitial loading now, so it may be ready by the time the click counter
        // first reaches 2.
        createInterstitialAd();

        // Both arrays run parallel to listItemDataArray and must have the same length and order,
        // or a row would show another row's values.
        String[] ytItemNames = {"White444", "White FF",
            "Apelapato", "B2K", "Nobru", "Rai Star", "Vincenzo",
            "Two Side Gamers", "Ruok", "Axe"};
        int[] ytItemImages = {
            R.drawable.white444, R.drawable.whiteff,
            R.drawable.apelapato, R.drawable.b2k, R.drawable.nubro,
            R.drawable.raisatar, R.drawable.vincenzo, R.drawable.twosidegamers,
            R.drawable.ruok, R.drawable.axe
        };

        ytListView = findViewById(R.id.ytListView);
        YtCustomAdapter adapter = new YtCustomAdapter(this, ytItemNames, ytItemImages);
        ytListView.setAdapter(adapter);
        ytListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onListItemClick(i);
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
        // Ignores any position outside the array, so that a mismatched adapter length cannot throw
        // here.
        if (position >= 0 && position < listItemDataArray.length) {
            selectedItemData = listItemDataArray[position];
            // Example: with Clicks at 0, the first two taps raise it to 1 and then 2 and open the
            // dialog at once. The third tap sees 2 and shows the ad if it is ready. If it is not
            // ready, the counter stays at 2, so the next tap tries again.
            if (ClicksCounter.Clicks >= 2) {
                if (interstitialAd.isReady()) {
                    showDialog();
                } else {
                    showSliderDialog(selectedItemData);
                }
            } else {
                ClicksCounter.Clicks++;
                showSliderDialog(selectedItemData);
            }
        }
    }

    /**
     * Shows the loading dialog for 1.5 seconds before showAds runs.
     */
    private void showDialog() {
        adsDialog.show();
        new Handler().postDelayed(this::showAds, 1500);
    }

    /**
     * The counter is reset before the ad shows, so the next two taps go straight to the dialog.
     * The value dialog itself is opened later by the ad callbacks, not here.
     */
    public void showAds() {
        ClicksCounter.Clicks = 0;
        adsDialog.dismiss();
        interstitialAd.showAd();
    }

    /**
     * Builds a new dialog on each call from the slider_dialog layout and shows it.
     */
    public void showSliderDialog(ListItemData itemData) {
        AlertDialog.Builder ytDialogBuilder = new AlertDialog.Builder(this);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.slider_dialog, null);
        ytDialogBuilder.setView(dialogLayout);

        ProgressBar slider1 = dialogLayout.findViewById(R.id.slider1);
        ProgressBar slider2 = dialogLayout.findViewById(R.id.slider2);
        ProgressBar slider3 = dialogLayout.findViewById(R.id.slider3);
        ProgressBar slider4 = dialogLayout.findViewById(R.id.slider4);
        ProgressBar slider5 = dialogLayout.findViewById(R.id.slider5);
        ProgressBar slider6 = dialogLayout.findViewById(R.id.slider6);

        TextView textSlider1 = dialogLayout.findViewById(R.id.textSlider1);
        TextView textSlider2 = dialogLayout.findViewById(R.id.textSlider2);
        TextView textSlider3 = dialogLayout.findViewById(R.id.textSlider3);
        TextView textSlider4 = dialogLayout.findViewById(R.id.textSlider4);
        TextView textSlider5 = dialogLayout.findViewById(R.id.textSlider5);
        TextView textSlider6 = dialogLayout.findViewById(R.id.textSlider6);

        slider1.setProgress(itemData.progress1);
        slider2.setProgress(itemData.progress2);
        slider3.setProgress(itemData.progress3);
        slider4.setProgress(itemData.progress4);
        slider5.setProgress(itemData.progress5);
        slider6.setProgress(itemData.progress6);

        textSlider1.setText("" + itemData.progress1);
        textSlider2.setText("" + itemData.progress2);
        textSlider3.setText("" + itemData.progress3);
        textSlider4.setText("" + itemData.progress4);
        textSlider5.setText("" + itemData.progress5);
        textSlider6.setText("" + itemData.progress6);

        RelativeLayout closeButton = dialogLayout.findViewById(R.id.rlClose);

        // Only the most recent dialog is kept in ytDialog, which the close button and
        // onBackPressed dismiss.
        ytDialog = ytDialogBuilder.create();
        // Touches outside do not close it, so it closes only through the close button or back.
        ytDialog.setCanceledOnTouchOutside(false);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ytDialog.dismiss();
            }
        });

        // Clears the window background so that only the layout's own background shows.
        ytDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ytDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open value dialog first and leaves the screen only when none is showing.
        if (ytDialog != null && ytDialog.isShowing()) {
            ytDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates the banner, adds it to the adLayout container and starts its first load.
     */
    private void LoadBannerAd() {
        adView = new MaxAdView(getString(R.string.applovin_bnr), this);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failed banner load starts a new load at once, with no delay or counter.
                adView.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }
        });

        // The banner height comes from a dimension resource, and the banner is anchored to the
        // bottom at full width.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));

        adView.setBackgroundColor(Color.WHITE);

        LinearLayout bottomAdContainer = findViewById(R.id.adLayout);
        bottomAdContainer.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    /**
     * The activity is its own listener, so the onAd* methods below receive this interstitial's
     * events.
     */
    void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_intr), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Example: the 1st failure waits 2^1 = 2 s (2000 ms), the 3rd waits 8 s, and the 6th and
        // every later failure wait 2^6 = 64000 ms.
        retryAttempt++;
        // Retry with exponential backoff, capped at 64 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // Retries go through retryHandler rather than a new Handler, so onDestroy can remove them.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Loads the next ad and still shows the values the user tapped, so a failed display does
        // not swallow the tap.
        interstitialAd.loadAd();
        showSliderDialog(selectedItemData);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Once the ad closes, the next one starts loading and the dialog for the stored row opens.
        interstitialAd.loadAd();
        showSliderDialog(selectedItemData);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    /** Pending load retries and the ads hold this screen, so they go with it. */
    @Override
    protected void onDestroy() {
        retryHandler.removeCallbacksAndMessages(null);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
