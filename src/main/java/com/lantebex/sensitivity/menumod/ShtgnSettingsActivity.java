/*
 * Shows a fixed settings screen from its layout resource, with a back image that closes the
 * activity and a banner ad added at runtime into the layout's ad container. onCreate sets the
 * content view before LoadBannerAd runs, because LoadBannerAd looks up the adLayout container by
 * id and needs the layout in place. The banner view is kept in a field so the load-failure
 * callback can reuse it and onDestroy can release it.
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

public class ShtgnSettingsActivity extends AppCompatActivity {

    /**
     * Assigned in LoadBannerAd during onCreate; onDestroy calls destroy on it directly, so it must
     * be set before the activity can be destroyed.
     */
    private MaxAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shtgn_settings);

        ImageView img_back = findViewById(R.id.img_back);
        LoadBannerAd();

        img_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    private void LoadBannerAd(){
        adView = new MaxAdView(getString(R.string.applovin_bnr), this);
        adView.setListener(new MaxAdViewAdListener() {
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
                // A failed load starts another load on the same view straight away; no attempt
                // count or delay is kept, so requests go on until one succeeds or the view is
                // destroyed.
                adView.loadAd();

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

            @Override
            public void onAdExpanded(MaxAd ad) {}

            @Override
            public void onAdCollapsed(MaxAd ad) {}
        });

        // Banner height comes from a dimension resource, converted to whole pixels for the current
        // screen density, while the width fills the parent.
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height,
                        Gravity.BOTTOM
                )
        );
        adView.setBackgroundColor(Color.WHITE);
        LinearLayout adLayout = findViewById(R.id.adLayout);
        // The view is attached to the container first, then loadAd makes the first request; any
        // later request comes from the failure callback.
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
