// Stand-in for AppLovin MAX (ad service, not available here): why a load or a display failed.
package com.applovin.mediation;

/**
 * Declares nothing, unlike MAX, whose MaxError carries an error code and message.
 */
public interface MaxError {
}
