package com.torrovex.ad;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NewsWebViewClient extends WebViewClient {

    final WebviewActivity activity;

    NewsWebViewClient(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    /**
     * Only the first page's end counts: the loading bar is hidden and let go, so that onDestroy
     * reports "loadend". Later pages find firstLoad false and change nothing.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.firstLoad) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.firstLoad = false;
            activity.loadingBar = null;
        }
    }
}
