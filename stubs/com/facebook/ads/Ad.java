// Stand-in for Facebook Audience Network (an ad service, not served here): what every ad can do.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void loadAd();

    void destroy();
}
