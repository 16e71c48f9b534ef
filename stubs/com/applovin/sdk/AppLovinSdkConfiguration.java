// Stand-in for AppLovin MAX (ad service, not available here): the configuration of a started SDK.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
