/*
 * Screen with a back button and a bottom banner ad. onCreate sets the layout, builds the banner
 * through LoadBannerAd, then makes the back image finish the activity. onDestroy releases the
 * banner.
 */
package com.lantebex.sensitivity.menumod;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class OneTapSettingsActivity extends AppCompatActivity {

    private MaxAdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_one_tap_settings);

         ImageView img_back = findViewById(R.id.img_back);

        // Banner Ads
        LoadBannerAd();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Builds the banner from the unit id in resources and gives it full width and a pixel height
     * from banner_height, aligned to the bottom on a white background. It then adds the banner to
     * adLayout and starts the first load.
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
                // A failed load asks again at once, with no delay or cap, so retries go on until
                // one succeeds or onDestroy destroys the view.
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

    /** The banner holds this screen and keeps loading, so it goes with it. */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
