// Stand-in for SafeDK (ad monitoring service, not available here): the hook that its build
// plug-in puts into Application.onCreate. It does nothing here.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
