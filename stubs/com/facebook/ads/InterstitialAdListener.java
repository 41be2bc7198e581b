// Stand-in for Facebook Audience Network (an ad service, not served here): full-screen ad events.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
