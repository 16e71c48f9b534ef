// Stand-in for OneSignal (push-notification service, not available here): set-up, log level and
// the notification permission, answered from whether the app holds POST_NOTIFICATIONS. No network.
package com.onesignal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.onesignal.debug.LogLevel;

import java.util.function.Consumer;

public class OneSignal {
    private static final Debug debug = new Debug();
    private static Notifications notifications;

    public static Debug getDebug() {
        return debug;
    }

    public static void initWithContext(Context context, String appId) {
        notifications = new Notifications(context.getApplicationContext());
        debug.log(LogLevel.INFO, "initWithContext(appId: " + appId + ")");
    }

    public static Notifications getNotifications() {
        if (notifications == null) {
            throw new IllegalStateException("Must call 'initWithContext' before use");
        }
        return notifications;
    }

    public static class Debug {
        private LogLevel logLevel = LogLevel.WARN;

        public LogLevel getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }

        void log(LogLevel level, String message) {
            if (level.compareTo(logLevel) <= 0) {
                Log.println(Log.INFO, "OneSignal", message);
            }
        }
    }

    public static class Notifications {
        private final Context context;

        Notifications(Context context) {
            this.context = context;
        }

        /**
         * Never shows the system prompt or opens settings, and calls back at once. OneSignal asks
         * the user when the permission is missing and answers only after the reply.
         */
        public void requestPermission(boolean fallbackToSettings, Consumer<ContinueResult<Boolean>> continuation) {
            boolean granted = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
            debug.log(LogLevel.DEBUG, "requestPermission(fallbackToSettings: " + fallbackToSettings + ") -> " + granted);
            continuation.accept(new ContinueResult<>(true, granted));
        }
    }
}
