/*
 * Sets up the whole process and holds state that all screens share. onCreate records the instance
 * for getInstance, starts the AppLovin SDK with MAX mediation, creates an AppOpenManager and
 * initializes OneSignal. The overlay view, the window manager and three seekbar progress values
 * live here so they outlast any single activity. They are held only in memory, so they go back to
 * null and 0 when the process restarts.
 */
package com.lantebex.sensitivity.menumod;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.WindowManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends Application {
    /**
     * Null until onCreate assigns it, so getInstance returns null if called earlier, for example
     * from attachBaseContext.
     */
    private static MyApplication instance;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    private View overlayView;
    private WindowManager windowManager;
    /**
     * No range is enforced on the three progress values; each setter stores whatever the caller
     * passes.
     */
    private int sizeSeekBarProgress; // Stores the size seekbar progress
    private int opacitySeekBarProgress; // Stores the opacity seekbar progress
    private int rotationSeekBarProgress; // Stores the rotation seekbar progress


    public static MyApplication getInstance() {
        return instance;
           }

    public View getOverlayView() {
        return overlayView;
           }

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
        }

    public WindowManager getWindowManager() {
        return windowManager;
         }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }
    public int getSizeSeekBarProgress() {
        return sizeSeekBarProgress;
         }

    public void setSizeSeekBarProgress(int progress) {
        sizeSeekBarProgress = progress;
        }

    public int getOpacitySeekBarProgress() {
        return opacitySeekBarProgress;
        }

    public void setOpacitySeekBarProgress(int progress) {
        opacitySeekBarProgress = progress;
        }

    public int getRotationSeekBarProgress() {
        return rotationSeekBarProgress;
        }

    public void setRotationSeekBarProgress(int progress) {
        rotationSeekBarProgress = progress;
        }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate so that classes in secondary dex files can load when onCreate
        // first uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/lantebex/sensitivity/menumod/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Assigned before the SDK setup below, so anything started from there can already reach
        // getInstance.
        instance = this;
        AdSettings.setDataProcessingOptions(new String[] {});

        //Applovin Ads
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // Initialization runs asynchronously, and the empty callback means nothing here waits for
        // it to finish.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        });
        new AppOpenManager(this);

        // OneSignal Initialization
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

    }



}
