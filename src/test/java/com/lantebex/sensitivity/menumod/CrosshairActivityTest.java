/*
 * Drives CrosshairActivity through the app's own menu. setUp taps the menu's crosshair card and
 * keeps the intent it starts, and each test builds the screen from that intent. The tests tap grid
 * items and read the overlay through MyApplication or from the TYPE_APPLICATION_OVERLAY windows
 * held by Robolectric's WindowManager. ShadowSettings sets the overlay permission before the
 * screen opens.
 */
package com.lantebex.sensitivity.menumod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CrosshairActivityTest {
    private Intent crosshairIntent;

    @Before
    public void setUp() {
        // The count is reset first so the card tap stays a first tap and no interstitial comes
        // before the crosshair screen.
        ClicksCounter.Clicks = 0;
        MainActivity menu = MainActivityTest.openMenu();
        menu.findViewById(R.id.cd_cross).performClick();
        crosshairIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CrosshairActivity.class.getName(), crosshairIntent.getComponent().getClassName());
    }

    private CrosshairActivity open() {
        return Robolectric.buildActivity(CrosshairActivity.class, crosshairIntent).setup().get();
    }

    private static void tapCrosshair(CrosshairActivity screen, int position) {
        RecyclerView icons = screen.findViewById(R.id.iconRecyclerView);
        // 11 is the length of crosshairIcons.
        assertEquals(11, icons.getAdapter().getItemCount());
        // Scrolling and idling lay the item out. findViewHolderForAdapterPosition finds only
        // laid-out holders, such as position 10 further down the grid.
        icons.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        icons.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The views that the app shows over other apps. */
    private static List<View> overlays() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Filtering on the window type leaves out the activities' own windows.
        return windowManager.getViews().stream().filter(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY).collect(Collectors.toList());
    }

    @Test
    public void tappedCrosshairShowsOverOtherAppsAndASecondTapSwapsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        CrosshairActivity screen = open();

        tapCrosshair(screen, 0);
        View overlay = MyApplication.getInstance().getOverlayView();
        assertEquals(List.of(overlay), overlays());
        // This flag lets touches pass through to the app beneath.
        assertTrue((((WindowManager.LayoutParams) overlay.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        ImageView icon = overlay.findViewById(R.id.overlayIconImageView);
        assertEquals(R.drawable.ic_crosshair_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Opacity never drops below 0.3 and size never below 40 dp, so both are above zero.
        assertTrue(icon.getAlpha() > 0 && icon.getLayoutParams().width > 0);

        tapCrosshair(screen, 10);
        // There is still one overlay and it is the same view; the second tap only changes its
        // image.
        assertEquals(List.of(overlay), overlays());
        assertEquals(R.drawable.ic_crosshair_example10, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutOverlayPermissionTheTapOpensThePermissionScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        CrosshairActivity screen = open();

        tapCrosshair(screen, 3);

        // The tap only opens the permission screen for this app's package and adds no window.
        Intent permission = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());
        assertEquals("package:" + screen.getPackageName(), permission.getDataString());
        assertTrue(overlays().isEmpty());
        assertNull(MyApplication.getInstance().getOverlayView());
    }

    @Test
    public void seekBarsChangeTheCrosshairAndOutliveTheScreenAndStopRemovesIt() {
        ShadowSettings.setCanDrawOverlays(true);
        CrosshairActivity screen = open();
        tapCrosshair(screen, 1);
        ImageView icon = MyApplication.getInstance().getOverlayView().findViewById(R.id.overlayIconImageView);
        // This is the width at the size bar's starting position: 40 dp in pixels when the bar is
        // at 0.
        int smallest = icon.getLayoutParams().width;

        screen.<SeekBar>findViewById(R.id.sizeSeekBar).setProgress(60);
        screen.<SeekBar>findViewById(R.id.opacitySeekBar).setProgress(100);
        screen.<SeekBar>findViewById(R.id.rotationSeekBar).setProgress(90);
        // Progress 60 gives 40 + 60 = 100 dp, so the width is 100/40 of the smallest; at density
        // 1, 40 px becomes 100 px. Opacity 100 gives 0.3 + 0.7 = 1.
        assertEquals(smallest * 100 / 40, icon.getLayoutParams().width);
        assertEquals(1f, icon.getAlpha(), 0.001f);
        assertEquals(90f, icon.getRotation(), 0.001f);

        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
        // The reopened screen restores the bars from MyApplication, and the icon is the same view,
        // so the overlay outlived the first screen.
        CrosshairActivity reopened = open();
        assertEquals(60, reopened.<SeekBar>findViewById(R.id.sizeSeekBar).getProgress());
        assertEquals(100, reopened.<SeekBar>findViewById(R.id.opacitySeekBar).getProgress());
        assertEquals(90, reopened.<SeekBar>findViewById(R.id.rotationSeekBar).getProgress());
        assertSame(icon, MyApplication.getInstance().getOverlayView().findViewById(R.id.overlayIconImageView));

        // Stop removes the window and clears MyApplication's reference.
        reopened.findViewById(R.id.stopButton).performClick();
        assertTrue(overlays().isEmpty());
        assertNull(MyApplication.getInstance().getOverlayView());
    }
}
