/*
 * Lets the user tap one of eleven crosshair images in a four-column grid to draw it over other
 * apps, and tune its size, opacity and rotation with three seekbars. showCrosshair checks the
 * overlay permission, adds the overlay window once through the application's WindowManager and
 * stores it in MyApplication, then sets the image. applySeekBars maps the bars onto the overlay's
 * icon, and the seekbar listener saves all three progresses on every change so a later visit
 * restores them. The stop button removes the window and clears the stored view, so the next tap
 * adds a new one.
 */
package com.lantebex.sensitivity.menumod;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

/**
 * Lets the user pick a crosshair that is drawn in the middle of the screen over other apps. The
 * overlay and the seekbars' progress live in MyApplication, so they outlast this screen.
 */
public class CrosshairActivity extends AppCompatActivity {

    private MaxAdView adView;
    private MyApplication app;
    /**
     * applySeekBars reads these whenever a crosshair is shown or a bar moves, so onCreate must
     * find them before any grid tap can arrive.
     */
    private SeekBar sizeSeekBar, opacitySeekBar, rotationSeekBar;

    /**
     * A grid position indexes this array both for the image in the grid and for the one drawn over
     * other apps.
     */
    private final int[] crosshairIcons = {
            R.drawable.ic_crosshair_default, R.drawable.ic_crosshair_example,
            R.drawable.ic_crosshair_example2, R.drawable.ic_crosshair_example3,
            R.drawable.ic_crosshair_example4, R.drawable.ic_crosshair_example5,
            R.drawable.ic_crosshair_example6, R.drawable.ic_crosshair_example7,
            R.drawable.ic_crosshair_example8, R.drawable.ic_crosshair_example9,
            R.drawable.ic_crosshair_example10
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crosshair);

        app = MyApplication.getInstance();
        ImageView img_back = findViewById(R.id.img_back);
        LoadBannerAd();

        RecyclerView iconRecyclerView = findViewById(R.id.iconRecyclerView);
        iconRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        iconRecyclerView.setAdapter(new IconAdapter());

        sizeSeekBar = findViewById(R.id.sizeSeekBar);
        opacitySeekBar = findViewById(R.id.opacitySeekBar);
        rotationSeekBar = findViewById(R.id.rotationSeekBar);
        // Put back the progress of an earlier visit before the listeners store anything.
        sizeSeekBar.setProgress(app.getSizeSeekBarProgress());
        opacitySeekBar.setProgress(app.getOpacitySeekBarProgress());
        rotationSeekBar.setProgress(app.getRotationSeekBarProgress());

        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Whichever bar moved, all three progresses are saved, so the stored values always
                // match the bars on screen.
                app.setSizeSeekBarProgress(sizeSeekBar.getProgress());
                app.setOpacitySeekBarProgress(opacitySeekBar.getProgress());
                app.setRotationSeekBarProgress(rotationSeekBar.getProgress());
                // With no overlay this returns at once, so moving the bars before picking a
                // crosshair only saves the progress.
                applySeekBars();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        rotationSeekBar.setOnSeekBarChangeListener(seekBarListener);

        Button stopButton = findViewById(R.id.stopButton);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed through the same WindowManager that added it, then cleared
                // so showCrosshair adds a new window next time. With no overlay the tap does
                // nothing.
                if (app.getOverlayView() != null) {
                    app.getWindowManager().removeView(app.getOverlayView());
                    app.setOverlayView(null);
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows the crosshair over other apps, or swaps the image of the one already shown. Without
     * the permission to draw over other apps, the system's permission screen opens instead.
     */
    private void showCrosshair(int iconRes) {
        // This returns after opening the settings screen; nothing is drawn until the user grants
        // the permission and taps an icon again.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
            return;
        }
        // The window is added only once and later taps reuse it, so at most one crosshair is
        // drawn.
        if (app.getOverlayView() == null) {
            // Both the WindowManager and the inflater come from the application context, so the
            // overlay does not depend on this activity, which may finish while the crosshair
            // stays.
            WindowManager windowManager = (WindowManager) app.getSystemService(WINDOW_SERVICE);
            View overlayView = LayoutInflater.from(app).inflate(R.layout.overlay_layout, null);
            // The window wraps its content and sits at the centre. The two flags send key input
            // and touches to the app beneath instead of the crosshair.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            windowManager.addView(overlayView, params);
            app.setWindowManager(windowManager);
            app.setOverlayView(overlayView);
        }
        // The image is set on every tap, whether the window is new or not. The seekbars are
        // applied again so a new window takes the current size, opacity and rotation.
        ImageView overlayIcon = app.getOverlayView().findViewById(R.id.overlayIconImageView);
        overlayIcon.setImageResource(iconRes);
        applySeekBars();
    }

    /**
     * Size runs from 40 to 140 dp, opacity from 30 to 100 percent and rotation in degrees, so a
     * crosshair at the starting positions still shows.
     */
    private void applySeekBars() {
        View overlayView = app.getOverlayView();
        if (overlayView == null) {
            return;
        }
        ImageView overlayIcon = overlayView.findViewById(R.id.overlayIconImageView);
        // Progress is added to 40 and scaled by the density. For example, progress 60 at density 2
        // gives (40 + 60) * 2 = 200 px; the cast drops any fraction.
        int sizePx = (int) ((40 + sizeSeekBar.getProgress()) * getResources().getDisplayMetrics().density);
        overlayIcon.getLayoutParams().width = sizePx;
        overlayIcon.getLayoutParams().height = sizePx;
        // Changing the layout params in place does not lay the view out again by itself, so a new
        // layout is requested here.
        overlayIcon.requestLayout();
        // Progress 0 gives 0.3, 50 gives 0.65 and 100 gives 0.3 + 0.7 = 1.0.
        overlayIcon.setAlpha(0.3f + 0.7f * opacitySeekBar.getProgress() / 100f);
        overlayIcon.setRotation(rotationSeekBar.getProgress());
    }

    private class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(item) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView iconImageView = holder.itemView.findViewById(R.id.iconImageView);
            iconImageView.setImageResource(crosshairIcons[position]);
            // The listener is set again on each bind, so a recycled item always shows the
            // crosshair for its current position.
            holder.itemView.setOnClickListener(v -> showCrosshair(crosshairIcons[position]));
        }

        @Override
        public int getItemCount() {
            return crosshairIcons.length;
        }
    }

    /**
     * Builds the same bottom banner as the other screens: the unit id comes from applovin_bnr, the
     * height from banner_height, and a failed load starts a new one.
     */
    private void LoadBannerAd() {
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
                adView.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

            @Override
            public void onAdExpanded(MaxAd ad) {}

            @Override
            public void onAdCollapsed(MaxAd ad) {}
        });

        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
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
