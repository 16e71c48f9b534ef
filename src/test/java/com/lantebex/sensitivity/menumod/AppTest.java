/*
 * Checks app-wide setup under Robolectric: what MyApplication configures at start, one helper call
 * from the AppLovin library, and when AppOpenManager shows or loads its ad. The ad tests read the
 * AppLovinSdk log tag, whose lines name the ad unit and the action, and ScreensTest also uses
 * adLog.
 */
package com.lantebex.sensitivity.menumod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.applovin.exoplayer2.common.collect.z;
import com.applovin.exoplayer2.common.collect.z$_CC;
import com.applovin.sdk.AppLovinSdk;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartSetsUpTheSdks() {
        // The test application must be MyApplication itself, the instance the other asserts read.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertEquals("max", AppLovinSdk.getInstance(MyApplication.getInstance()).getMediationProvider());
        assertEquals(LogLevel.VERBOSE, OneSignal.getDebug().getLogLevel());
        assertEquals("SafeDK|SafeDK: App> Lcom/lantebex/sensitivity/menumod/MyApplication;->onCreate()V",
                ShadowLog.getLogsForTag("SafeDK").get(0).msg);
    }

    @Test
    public void defaultKForwardsToJ() {
        Collection<String> values = Collections.singletonList("v");
        z<Object, String> map = o -> o == null ? values : Collections.emptyList();

        // The call with null must return the very collection that the lambda gives for null.
        assertSame(values, z$_CC.$default$k(map, null));
    }

    /** What the ad stand-ins wrote to the log, from the given line on. */
    static Stream<String> adLog(int from) {
        // Skipping up to a size taken earlier leaves only the lines logged after that point.
        return ShadowLog.getLogsForTag("AppLovinSdk").stream().skip(from).map(log -> log.msg);
    }

    /** The app-open ad's log lines, from the given one on. */
    private static List<String> appOpenAdLog(int from) {
        return adLog(from).filter(msg -> msg.startsWith("YOUR_APP_OPEN_AD_UNIT_ID")).collect(Collectors.toList());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackAndTheNextOneLoadsAfterIt() {
        // setup runs create, start and resume; pause and stop bring the started count back to
        // zero, and from marks the log so earlier loads are ignored.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        start.pause().stop();
        int from = ShadowLog.getLogsForTag("AppLovinSdk").size();

        // restart moves the count from 0 to 1, so the ad loaded earlier is shown, and
        // AppOpenManager's listener then loads the next one.
        start.restart().resume();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("YOUR_APP_OPEN_AD_UNIT_ID: show", "YOUR_APP_OPEN_AD_UNIT_ID: load"), appOpenAdLog(from));
    }

    @Test
    public void withoutAReadyAppOpenAdComingBackLoadsOneAndShowsNone() {
        // The loads at app start and at the first start have not reported back yet.
        Robolectric.buildActivity(StartActivity.class).create().start().stop().start();

        // There are three loads: one from the constructor, then one for each start from zero,
        // since neither start finds a ready ad.
        assertEquals(Collections.nCopies(3, "YOUR_APP_OPEN_AD_UNIT_ID: load"), appOpenAdLog(0));
    }
}
