/*
 * One static tap count, shared by all screens for the whole process.
 */
package com.lantebex.sensitivity.menumod;

/**
 * Counts the taps that lead to another screen, shared by every screen that may show an
 * interstitial first.
 */
public class ClicksCounter {
    public static int Clicks;
}
