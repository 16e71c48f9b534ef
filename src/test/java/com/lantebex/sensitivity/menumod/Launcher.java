/*
 * Resolves the activity that the manifest marks MAIN/LAUNCHER, builds it with Robolectric through
 * its full setup, and prints the visible text of its screen. It asserts nothing and fails only if
 * no launcher activity resolves or the screen cannot start.
 */
package com.lantebex.sensitivity.menumod;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher would (the README's start command, not one of the tests):
 * the activity that the manifest marks MAIN/LAUNCHER, then prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<?> activity = Class.forName(launcher.activityInfo.name);
        // The resolved component is written into the intent, so the activity receives the same
        // intent a launcher would send.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        View screen = Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), main)
                .setup().get().getWindow().getDecorView();
        System.out.println("Screen of " + activity.getSimpleName() + ":");
        print(screen);
    }

    private static void print(View view) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so they print their label.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            System.out.println("  [image]");
        } else if (view instanceof MaxAdView) {
            System.out.println("  [ad banner]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
