// Stand-in for AppLovin MAX (ad service, not available here): an ad that a listener hears about.
package com.applovin.mediation;

/**
 * Declares nothing, unlike MAX, whose MaxAd reports such things as its ad unit id.
 */
public interface MaxAd {
}
