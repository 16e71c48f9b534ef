// Stand-in for Facebook Audience Network (ad service, not available here): its ad settings. With
// no ads served here, the options take no effect.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
