// Stand-in for Google Mobile Ads (an ad service, not served here): the reward a watched video earns.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    String getType();

    int getAmount();
}
