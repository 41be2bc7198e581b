package com.torrovex.ad;

/**
 * Shows the boost result in the popup's message once the circle stops.
 */
final class BoostResultListener implements ClearAdCircle.OnAnimationEndListener {

    final PopupAdView popup;

    final String resultText;

    BoostResultListener(PopupAdView popup, String resultText) {
        this.popup = popup;
        this.resultText = resultText;
    }

    public final void onAnimationEnd() {
        this.popup.messageView.setText(this.resultText);
    }
}
