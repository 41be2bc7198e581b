package com.torrovex.ad;

import android.text.TextUtils;
import android.view.View;

import com.garnolia.ad.Ad;
import com.garnolia.ad.AdManager;
import com.garnolia.ad.AdmobAd;

/**
 * Shows the popup's chosen ad in its container after the loading delay. When nothing was shown,
 * or the ad was an interstitial with its own screen, the popup goes away.
 */
final class PopupShowAdRunnable implements Runnable {

    final PopupAdView popup;

    PopupShowAdRunnable(PopupAdView popup) {
        this.popup = popup;
    }

    public final void run() {
        Ad shown = AdManager.getInstance(popup.getContext()).showAd(popup.ad, popup.getContext(), popup.container);
        popup.loadingView.setVisibility(View.GONE);
        popup.closeButton.setVisibility(View.VISIBLE);
        if (shown instanceof AdmobAd) {
            PopupAdView.admobShowBeginTime = System.currentTimeMillis();
        }
        if (shown == null || TextUtils.equals("interstitial", shown.type)) {
            popup.dismiss();
        }
    }
}
