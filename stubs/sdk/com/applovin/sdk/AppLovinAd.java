package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's ad (outside code, not served by any registry): one loaded video. */
public class AppLovinAd {
}
