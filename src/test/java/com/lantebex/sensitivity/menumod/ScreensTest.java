/*
 * Opens each content screen the way the app does, from a card on the menu or on the weapons
 * screen, and checks what it shows. That covers list rows whose dialogs show six slider values,
 * the device's build and memory, every screen's banner and back button, and the interstitial that
 * comes before a screen or dialog on every third counted tap. setUp opens the menu fresh, and open
 * resets the count before each navigation so every check starts from a first tap.
 */
package com.lantebex.sensitivity.menumod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity menu;

    @Before
    public void setUp() {
        ClicksCounter.Clicks = 0;
        menu = MainActivityTest.openMenu();
    }

    /** Taps a card of the menu, or of another screen, and opens the screen that it starts. */
    private static <T extends Activity> T open(Activity from, int card, Class<T> screen) {
        // The count is set to zero first, so this tap never reaches the interstitial and the
        // screen starts at once.
        ClicksCounter.Clicks = 0;
        from.findViewById(card).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The intent that the card started is passed to the new activity, so the screen gets any
        // extras the card put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static AlertDialog tapRow(Activity screen, int list, int row) {
        ListView listView = screen.findViewById(list);
        // The row view comes from the adapter and the row number doubles as the item id. The
        // dialog the click opened is then the latest one.
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String values(AlertDialog dialog) {
        int[] sliders = {R.id.slider1, R.id.slider2, R.id.slider3, R.id.slider4, R.id.slider5, R.id.slider6};
        int[] texts = {R.id.textSlider1, R.id.textSlider2, R.id.textSlider3, R.id.textSlider4, R.id.textSlider5, R.id.textSlider6};
        StringBuilder shown = new StringBuilder();
        // Each slider's text must equal its progress. The progresses are joined with single
        // spaces, for example "91 100 100 87 34 78".
        for (int i = 0; i < 6; i++) {
            int progress = dialog.<ProgressBar>findViewById(sliders[i]).getProgress();
            assertEquals(String.valueOf(progress), dialog.<TextView>findViewById(texts[i]).getText().toString());
            shown.append(i == 0 ? "" : " ").append(progress);
        }
        return shown.toString();
    }

    @Test
    public void youtubersListShowsATappedRowsValuesUntilClosed() {
        YoutubersSettingsActivity screen = open(menu, R.id.yt_sensi, YoutubersSettingsActivity.class);
        ListView list = screen.findViewById(R.id.ytListView);
        // There are ten rows; row 4 is tapped below and its six values are checked.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Nobru", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.ytItemName)).getText());

        AlertDialog dialog = tapRow(screen, R.id.ytListView, 4);
        assertEquals("91 100 100 87 34 78", values(dialog));
        dialog.findViewById(R.id.rlClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneBrandsListShowsATappedBrandsValues() {
        PhoneSettingsActivity screen = open(menu, R.id.phn_sensi, PhoneSettingsActivity.class);
        assertEquals(8, screen.<ListView>findViewById(R.id.psListView).getAdapter().getCount());

        assertEquals("90 80 85 80 45 40", values(tapRow(screen, R.id.psListView, 3)));
    }

    @Test
    public void afterTheInterstitialTheTappedRowsDialogStillOpens() {
        PhoneSettingsActivity screen = open(menu, R.id.phn_sensi, PhoneSettingsActivity.class);
        // With the count at 2, the row tap is the third, so the interstitial comes first.
        ClicksCounter.Clicks = 2;
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        tapRow(screen, R.id.psListView, 7);
        // After the 1.5 s wait the dialog opens anyway: it is a new one, it shows row 7's values
        // and the count is back to 0.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != before && dialog.isShowing());
        assertEquals("100 98 95 95 50 50", values(dialog));
        assertEquals(0, ClicksCounter.Clicks);
    }

    @Test
    public void phoneInfoShowsTheDevicesBuildAndMemoryAndBackClosesTheDialogFirst() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("Rocket 7");
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setHardware("acmechip");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // This is 6 GiB in bytes. The expected RAM text uses the same Formatter call, so the check
        // holds whatever units the formatter picks.
        memory.totalMem = 6L * 1024 * 1024 * 1024;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        PhoneInfoActivity screen = open(menu, R.id.cstm_sensi, PhoneInfoActivity.class);
        int[] views = {R.id.device_brand, R.id.device_model, R.id.device_android, R.id.device_cpu, R.id.device_ram};
        String[] expected = {"Acme", "Rocket 7", "15", "acmechip", Formatter.formatFileSize(app, memory.totalMem)};
        for (int i = 0; i < views.length; i++) {
            assertEquals(expected[i], screen.<TextView>findViewById(views[i]).getText().toString());
        }

        screen.findViewById(R.id.get_info).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.findViewById(R.id.slider1) != null && dialog.isShowing());
        // The first back closes the open dialog and leaves the screen open; only the second back
        // finishes it.
        screen.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weaponsMenuOpensItsFourScreensWithBannerAndBack() {
        WpnsCategoryActivity weapons = open(menu, R.id.wpn_sensi, WpnsCategoryActivity.class);
        // cards and screens pair by index, and open resets the count each time, so no tap here
        // shows an ad.
        int[] cards = {R.id.cd_one, R.id.cd_ar, R.id.cd_smg, R.id.cd_sht};
        Class<?>[] screens = {OneTapSettingsActivity.class, ArSettingsActivity.class, SmgSettingsActivity.class,
                ShtgnSettingsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertBannerAndBack(open(weapons, cards[i], screens[i].asSubclass(Activity.class)));
        }
        assertBannerAndBack(open(menu, R.id.pro_tips, ProTipsActivity.class));
    }

    @Test
    public void afterTheInterstitialTheChosenWeaponScreenStillOpens() {
        WpnsCategoryActivity weapons = open(menu, R.id.wpn_sensi, WpnsCategoryActivity.class);
        ClicksCounter.Clicks = 2;

        // With the count at 2 this tap is the third: nothing starts until the 1.5 s wait ends, and
        // then the smg screen opens.
        weapons.findViewById(R.id.cd_smg).performClick();
        assertEquals(null, shadowOf(weapons).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        assertEquals(SmgSettingsActivity.class.getName(), MainActivityTest.nextScreen(weapons));
    }

    private static long interstitialShows() {
        // Shows are counted over the whole log, so the totals add up across one test.
        return AppTest.adLog(0).filter(msg -> msg.equals("YOUR_INTERSTITIAL_AD_UNIT_ID: show")).count();
    }

    /** Taps a view six times, each tap followed by the 1.5 s wait before an ad. */
    private static void tapSixTimes(View view) {
        ClicksCounter.Clicks = 0;
        for (int tap = 0; tap < 6; tap++) {
            view.performClick();
            // The wait lets an interstitial that is due finish before the next tap.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void phoneInfoAndWeaponsShowTheInterstitialAgainOnTheSixthTap() {
        PhoneInfoActivity info = open(menu, R.id.cstm_sensi, PhoneInfoActivity.class);
        tapSixTimes(info.findViewById(R.id.get_info));
        // Taps 3 and 6 each show one interstitial, so six taps give 2 shows; the weapons screen
        // adds 2 more, 4 in all.
        assertEquals(2, interstitialShows());

        WpnsCategoryActivity weapons = open(menu, R.id.wpn_sensi, WpnsCategoryActivity.class);
        tapSixTimes(weapons.findViewById(R.id.cd_ar));
        assertEquals(4, interstitialShows());
    }

    @Test
    public void leavingProTipsDestroysItsBanner() {
        // The full lifecycle runs down to destroy, so onDestroy destroys the banner and that is
        // logged.
        Robolectric.buildActivity(ProTipsActivity.class).setup().pause().stop().destroy();

        assertTrue(AppTest.adLog(0).anyMatch(msg -> msg.equals("YOUR_BANNER_AD_UNIT_ID: destroy")));
    }

    /** Every screen has the banner in adLayout at banner_height, and img_back leaves it. */
    private static void assertBannerAndBack(Activity screen) {
        // The banner must be adLayout's first child.
        View banner = screen.<LinearLayout>findViewById(R.id.adLayout).getChildAt(0);
        assertTrue(banner instanceof MaxAdView);
        // Its height equals banner_height in pixels, fixed through its layout params.
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getHeight());
        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
