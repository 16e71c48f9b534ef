/*
 * Shows the tips layout with a back button that closes the screen, plus a banner ad attached to
 * the bottom of adLayout. The banner starts loading in onCreate, tries again at once whenever a
 * load fails, and is destroyed in onDestroy.
 */
package com.lantebex.sensitivity.menumod;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class ProTipsActivity extends AppCompatActivity {

    private MaxAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_tips);

        ImageView backMenu = findViewById(R.id.img_back);

        // The banner is set up after setContentView, because LoadBannerAd looks up adLayout in
        // this layout.
        LoadBannerAd();

        backMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Builds the banner from the applovin_bnr string id, makes it full width with the
     * banner_height dimension, adds it to adLayout and then starts the first load.
     */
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

                // Reloads at once with no delay; only the failure callback has a body, and the
                // other events are ignored.
                adView.loadAd();

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });

        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx,
                Gravity.BOTTOM));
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
