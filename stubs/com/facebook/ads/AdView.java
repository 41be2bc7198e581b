// Stand-in for Facebook Audience Network (an ad service, not served here): a banner showing text made from its placement id.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdListener listener;
    private boolean impressionTold;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fills on the main looper: an empty placement id fails with 3 (no fill). */
    @Override
    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onError(this, new AdError(3, "No fill"));
                }
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad banner " + placementId);
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            addView(text);
            impressionTold = false;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
            logImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    /** A loaded banner's impression is logged once, when it is on a window. */
    private void logImpression() {
        if (getChildCount() > 0 && !impressionTold && isAttachedToWindow()) {
            impressionTold = true;
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        }
    }

    /** Drops a pending load and the shown banner. */
    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
