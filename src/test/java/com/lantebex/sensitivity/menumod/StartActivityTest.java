/*
 * Robolectric tests for StartActivity cover tapping the start card with and without a ready
 * interstitial, the rating prompt with its rate-now and remind-later buttons, the interstitial
 * reload backoff, and clean-up on leaving. Each test builds the activity with Robolectric and acts
 * through its views or its ad listener method. It then checks the next started intent, the
 * "MyPrefs" preferences, alert dialogs or main-looper scheduling. The ad stubs post their
 * callbacks to the main looper and log to the "AppLovinSdk" tag, so advancing the looper clock
 * plays the ads out and the log shows which ad calls were made.
 */
package com.lantebex.sensitivity.menumod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * One hour in milliseconds, 3,600,000, the unit in which the reminder times are compared with
     * System.currentTimeMillis().
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Clicks is static, so it keeps its value between tests in one run; zeroing it here lets
        // the no-ad test expect exactly 1.
        ClicksCounter.Clicks = 0;
        // These must be the preferences the activity reads and writes; with another file name the
        // rating checks would see none of its keys.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void startWithAdReadyShowsLoadingThenTheAdThenTheMenu() {
        // setup() takes the activity through to resumed and, in Robolectric's paused looper mode,
        // runs the tasks posted meanwhile, so the stub ads have reported loaded before the tap.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(activity.<android.widget.LinearLayout>findViewById(R.id.adLayout).getChildCount() > 0);

        activity.findViewById(R.id.cvStart).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // With an ad ready, the tap only shows the loading dialog; no screen is started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 1.5 s of main-looper time ends the loading wait; the stub then posts displayed and
        // hidden straight away, so the menu opens within the same idle.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(loading.isShowing());
        assertEquals(MainActivity.class.getName(), MainActivityTest.nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithoutAdOpensTheMenuAtOnceAndCountsTheTap() {
        // Only create(), not setup(): the test relies on no interstitial being ready at the tap,
        // so the menu must open with no wait.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().get();

        activity.findViewById(R.id.cvStart).performClick();

        assertEquals(MainActivity.class.getName(), MainActivityTest.nextScreen(activity));
        assertTrue(activity.isFinishing());
        // 1 is this single tap, since setUp zeroed the counter.
        assertEquals(1, ClicksCounter.Clicks);
    }

    @Test
    public void ratingPromptOnTheSecondLaunchRateNowOpensTheStoreAndStopsIt() {
        // The first launch shows no prompt; it only counts the open, which makes the next launch
        // the one that asks.
        assertNull(launchAndFindRatingPrompt());

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btnRateNow).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store app's market URI for this package is what the activity tries first.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(prompt.isShowing());
        assertTrue(prefs.getBoolean("IsRated", false));
        // With IsRated stored, a further launch no longer asks.
        assertNull(launchAndFindRatingPrompt());
    }

    @Test
    public void rateNowWithoutAStoreAppOpensTheStoreWebPage() {
        // A stored open count of 1 has the same effect as one earlier launch, so this launch shows
        // the prompt.
        prefs.edit().putInt("AppOpenCount", 1).commit();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https page gets a resolving activity; the market URI gets none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, so the market intent fails and the activity must fall back to the web
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRateNow).performClick();

        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void remindLaterWaitsThreeDaysAfterThreeHoursFromNow() {
        prefs.edit().putInt("AppOpenCount", 1).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        // Sampled after launch but before the tap, so the stored time must lie between this value
        // plus 3 hours and the current time plus 3 hours.
        long before = System.currentTimeMillis();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvRemindLater).performClick();

        long remindAt = prefs.getLong("LastReminderTime", 0);
        assertTrue(remindAt >= before + 3 * HOUR && remindAt <= System.currentTimeMillis() + 3 * HOUR);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The prompt comes back once 72 hours have passed since LastReminderTime. One minute short
        // of that gives no prompt, and exactly 72 hours gives one. With LastReminderTime set to
        // the tap time plus 3 h, the prompt returns 75 h after the tap.
        prefs.edit().putLong("LastReminderTime", System.currentTimeMillis() - 72 * HOUR + 60_000).commit();
        assertNull(launchAndFindRatingPrompt());
        prefs.edit().putLong("LastReminderTime", System.currentTimeMillis() - 72 * HOUR).commit();
        assertTrue(launchAndFindRatingPrompt().isShowing());
    }

    @Test
    public void interstitialReloadWaitsLongerAfterEachFailureUpTo64sAndResetsOnSuccess() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each failure doubles the wait, starting from 2 s. The wait stops at 64 s, and the
        // seventh failure repeats that value.
        long[] seconds = {2, 4, 8, 16, 32, 64, 64};
        for (long s : seconds) {
            // The clock does not move inside the loop, so each call schedules a new retry before
            // any earlier one has run.
            activity.onAdLoadFailed("unit", null);
            assertEquals(Duration.ofSeconds(s), lastScheduledDelay());
        }
        // The retries load successfully, which resets the backoff.
        ShadowLooper.idleMainLooper(64, TimeUnit.SECONDS);
        activity.onAdLoadFailed("unit", null);
        assertEquals(Duration.ofSeconds(2), lastScheduledDelay());
    }

    @Test
    public void leavingCancelsTheInterstitialRetryAndDestroysTheAds() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // One failure schedules a retry 2 s later, as the backoff test shows.
        start.get().onAdLoadFailed("unit", null);
        // Log entries written so far are skipped, so only what leaving causes is checked.
        int from = ShadowLog.getLogsForTag("AppLovinSdk").size();

        start.pause().stop().destroy();
        // Running past the 2 s retry time shows whether the retry was cancelled: had it run, the
        // stub would have logged an interstitial load line.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // App-open ad lines are filtered out. The banner and the interstitial must each log
        // destroy once, banner first, and nothing else.
        assertEquals(List.of("YOUR_BANNER_AD_UNIT_ID: destroy", "YOUR_INTERSTITIAL_AD_UNIT_ID: destroy"),
                AppTest.adLog(from).filter(msg -> !msg.startsWith("YOUR_APP_OPEN_AD_UNIT_ID")).collect(Collectors.toList()));
    }

    private static Duration lastScheduledDelay() {
        // The latest task posted on the main looper is taken to be the retry. Its scheduled uptime
        // minus the current uptime is the delay, for example 2 s after a first failure.
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }

    /** Launches the start screen once and returns the rating prompt it showed, or null. */
    private static AlertDialog launchAndFindRatingPrompt() {
        // Remembered so that a prompt left from an earlier launch is not taken for one shown now.
        AlertDialog earlier = ShadowAlertDialog.getLatestAlertDialog();
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        controller.pause().stop().destroy();
        // A new dialog counts only if it holds btnRateNow, which tells the rating prompt apart
        // from other alert dialogs.
        return prompt != earlier && prompt.findViewById(R.id.btnRateNow) != null ? prompt : null;
    }
}
