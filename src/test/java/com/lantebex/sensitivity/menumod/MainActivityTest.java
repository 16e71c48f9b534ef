/*
 * Checks MainActivity, the menu. Each card opens its screen and counts one tap, the third counted
 * tap shows a ready interstitial first, and the more overlay rates, shares, links to the privacy
 * page and closes. CrosshairActivityTest and ScreensTest also use openMenu and nextScreen. setUp
 * resets ClicksCounter because the static count would otherwise carry over from one test to the
 * next.
 */
package com.lantebex.sensitivity.menumod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ClicksCounter.Clicks = 0;
    }

    /** Opens the menu the way the app does: from the start screen's Start card. */
    static MainActivity openMenu() {
        // Only create runs on the start screen, which is enough to tap its card and read the
        // intent it starts.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        start.findViewById(R.id.cvStart).performClick();
        Intent menu = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, menu).setup().get();
    }

    static String nextScreen(Activity activity) {
        // Takes the next started intent off the queue, so two calls read two different starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuCardsOpenTheirScreens() {
        MainActivity menu = openMenu();
        // cards and screens pair by index; cstm_sensi opens PhoneInfoActivity and phn_sensi opens
        // PhoneSettingsActivity.
        int[] cards = {R.id.yt_sensi, R.id.wpn_sensi, R.id.cstm_sensi, R.id.phn_sensi, R.id.pro_tips, R.id.cd_cross};
        Class<?>[] screens = {YoutubersSettingsActivity.class, WpnsCategoryActivity.class, PhoneInfoActivity.class,
                PhoneSettingsActivity.class, ProTipsActivity.class, CrosshairActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // The count is reset before each tap, so every tap is a first tap and none reaches the
            // interstitial.
            ClicksCounter.Clicks = 0;
            menu.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(menu));
            assertEquals(1, ClicksCounter.Clicks);
        }
    }

    @Test
    public void thirdCountedTapShowsTheReadyInterstitialThenTheScreenAndResetsTheCount() {
        MainActivity menu = openMenu();
        menu.findViewById(R.id.yt_sensi).performClick();
        menu.findViewById(R.id.yt_sensi).performClick();
        assertEquals(2, ClicksCounter.Clicks);
        // The two started screens are dropped, so the assert below sees only what the third tap
        // starts.
        shadowOf(menu).clearNextStartedActivities();

        menu.findViewById(R.id.pro_tips).performClick();
        // On the third tap a dialog shows and no screen starts yet. After 1.5 s of looper time the
        // interstitial has shown, the screen opens and the count is back to 0.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        assertEquals(0, ClicksCounter.Clicks);
        assertEquals(ProTipsActivity.class.getName(), nextScreen(menu));
    }

    @Test
    public void thirdCountedTapWithoutAnAdOpensTheScreenAndKeepsTheCount() {
        // The menu is built directly and the count set to 2, so the tap is the third. With no
        // interstitial ready, the screen opens at once and the count stays at 2.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).create().get();
        ClicksCounter.Clicks = 2;

        menu.findViewById(R.id.phn_sensi).performClick();

        assertEquals(PhoneSettingsActivity.class.getName(), nextScreen(menu));
        assertEquals(2, ClicksCounter.Clicks);
    }

    @Test
    public void overlayRatesSharesShowsPrivacyAndCloses() {
        MainActivity menu = openMenu();
        menu.findViewById(R.id.img_more).performClick();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());

        overlay.findViewById(R.id.cardRateUs).performClick();
        // Rate us opens the store page for this package.
        assertEquals("market://details?id=" + menu.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());

        overlay.findViewById(R.id.cardShareApp).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, and its text ends with the store link.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + menu.getPackageName()));

        overlay.findViewById(R.id.cardPrivacy).performClick();
        Intent privacy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://apps-privacy.example/home", privacy.getDataString());

        overlay.findViewById(R.id.cardCloseApp).performClick();
        assertTrue(menu.isFinishing());
        assertFalse(overlay.isShowing());
    }

    @Test
    public void backOpensTheOverlayInsteadOfLeaving() {
        MainActivity menu = openMenu();

        // Back shows the overlay's close card instead of finishing the menu.
        menu.onBackPressed();

        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cardCloseApp).isShown());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void menuAsksForTheNotificationPermissionThroughOneSignal() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The permission is granted and the log cleared first, so the only OneSignal line left is
        // the one that opening the menu writes.
        ShadowLog.clear();

        openMenu();

        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream()
                .anyMatch(log -> log.msg.equals("requestPermission(fallbackToSettings: true) -> true")));
    }
}
