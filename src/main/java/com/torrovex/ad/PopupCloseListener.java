/*
 * Dismisses the popup on any click from the close button or, when blank taps may close, from
 * rootLayout.
 */
package com.torrovex.ad;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {

    final PopupAdView popup;

    PopupCloseListener(PopupAdView popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
