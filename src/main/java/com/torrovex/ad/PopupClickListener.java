/*
 * Handles taps on the popup's inflated content, dismissing the popup only when clickBlankNotClose
 * is false.
 */
package com.torrovex.ad;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {

    final PopupAdView popup;

    PopupClickListener(PopupAdView popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        if (!this.popup.clickBlankNotClose) {
            this.popup.dismiss();
        }
    }
}
