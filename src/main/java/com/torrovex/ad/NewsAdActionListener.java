package com.torrovex.ad;

final class NewsAdActionListener implements com.taboola.android.listeners.b {

    final NewsAdActivity activity;

    NewsAdActionListener(NewsAdActivity newsAdActivity) {
        this.activity = newsAdActivity;
    }

    /**
     * A click needs nothing more here; the held activity is not touched.
     */
    @Override
    public final void a(int position, String itemUrl) {
    }
}
