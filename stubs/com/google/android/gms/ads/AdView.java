// Stand-in for Google Mobile Ads (an ad service, not served here): a banner showing text made from its unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean impressionTold;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.getWidth() * density));
        setMinimumHeight((int) (adSize.getHeight() * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Fills on the main looper: an empty unit id fails with 3 (no fill). */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(3);
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad banner " + adUnitId);
            text.setOnClickListener(v -> adListener.onAdClicked());
            addView(text);
            impressionTold = false;
            adListener.onAdLoaded();
            tellImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tellImpression();
    }

    /** A loaded banner's impression is told once, when it is on a window. */
    private void tellImpression() {
        if (getChildCount() > 0 && !impressionTold && isAttachedToWindow()) {
            impressionTold = true;
            adListener.onAdImpression();
        }
    }

    /** Drops a pending load and the shown banner. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
