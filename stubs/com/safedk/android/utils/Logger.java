// Stand-in for SafeDK (ad monitoring service, not available here): its log, written to the
// Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
