// Stand-in for OneSignal (push-notification service, not available here): its log levels, from
// the fewest messages to the most.
package com.onesignal.debug;

public enum LogLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
