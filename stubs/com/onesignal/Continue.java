// Stand-in for OneSignal (push-notification service, not available here): turns a Java callback
// into what its asynchronous calls take, here the callback itself.
package com.onesignal;

import java.util.function.Consumer;

public class Continue {
    public static <R> Consumer<ContinueResult<R>> with(Consumer<ContinueResult<R>> onFinished) {
        return onFinished;
    }
}
