/*
 * Gives PhoneInfoActivity its text values. The first four methods return Build fields directly and
 * ignore the context, and getDeviceRamInfo formats the total memory.
 */
package com.lantebex.sensitivity.menumod;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

/**
 * Reads what PhoneInfoActivity shows from the device it runs on.
 */
public class DeviceInfo {

    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceAndroid(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceCpu(Context context) {
        return Build.HARDWARE;
    }

    /**
     * The device's total memory, as ActivityManager reports it.
     */
    public static String getDeviceRamInfo(Context context) {
        // memoryInfo is filled by ActivityManager, and totalMem, a count of bytes, is then
        // formatted as a readable size.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return Formatter.formatFileSize(context, memoryInfo.totalMem);
    }
}
