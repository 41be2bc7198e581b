/*
 * Shows a regional news feed in a WebView. launch picks the feed URL from the device country and
 * passes it as the url_name extra. onCreate loads it in a WebView driven by NewsWebViewClient, and
 * back presses walk the page history. onDestroy tears the WebView down before logging whether the
 * first page finished loading. Pause and resume are forwarded to MobclickAgent for session
 * tracking.
 */
package com.torrovex.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.launcher.oreo.R;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.util.MobclickAgentEvent;
import com.umeng.analytics.MobclickAgent;

public class WebviewActivity extends Activity {

    private static final String TAG = WebviewActivity.class.getName();

    WebView webView;

    ProgressBar loadingBar;

    boolean firstLoad = true;

    /**
     * Only "in" and "id" get a url_name extra. Any other country starts the activity with no
     * extras, so onCreate falls back to the English feed. Any exception from startActivity is
     * swallowed, so a failed launch is silent.
     */
    public static void launch(Context context) {
        String url;
        Intent intent = new Intent(context, WebviewActivity.class);
        String country = Utilities.getCountryString(context);
        if (TextUtils.equals("in", country)) {
            url = "http://iflow.ucnews.in/?app=YOUR_APP_ID&entry=galaxys8launcher&entry1=icon&mi=&lang=english&ver=&sver=&bver&syver=&lt=&ct=&na=india&nt=&fr=android&nw=";
            intent.putExtra("url_name", url);
        } else if (TextUtils.equals("id", country)) {
            url = "http://iflow.ucnews.id/?app=YOUR_APP_ID&entry=galaxys8launcher&entry1=icon&mi=&lang=indonesian&ver=&sver=&bver&syver=&lt=&ct=&na=indonesia&nt=&fr=android&nw=";
            intent.putExtra("url_name", url);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        String url;
       super.onCreate(savedInstanceState);
       setContentView(R.layout.webview_main);
       webView = findViewById(R.id.web_view);
       loadingBar = findViewById(R.id.web_loading);
       // With no extras at all the English feed is used; with extras but no url_name, the
       // Indonesian feed is used.
       Bundle extra = getIntent().getExtras();
       if (extra != null) {
            url = extra.getString("url_name", "http://iflow.ucnews.id/?app=YOUR_APP_ID&entry=galaxys8launcher&entry1=icon&mi=&lang=indonesian&ver=&sver=&bver&syver=&lt=&ct=&na=indonesia&nt=&fr=android&nw=");
       } else {
            url = "http://iflow.ucnews.in/?app=YOUR_APP_ID&entry=galaxys8launcher&entry1=icon&mi=&lang=english&ver=&sver=&bver&syver=&lt=&ct=&na=india&nt=&fr=android&nw=";
       }
       WebSettings websettings = this.webView.getSettings();
       websettings.setJavaScriptEnabled(true);
       websettings.setDomStorageEnabled(true);
       websettings.setDatabaseEnabled(true);
       websettings.setAppCacheEnabled(true);
       websettings.setAllowFileAccess(true);
       this.webView.setWebChromeClient(new WebChromeClient());
       this.webView.setWebViewClient(new NewsWebViewClient(this));
       this.webView.loadUrl(url);
    }

    protected void onDestroy() {
        // The WebView is detached from its parent and stops loading with scripts off before
        // destroy is called. Any teardown exception is ignored so the event below is still logged.
        if (this.webView != null) {
            try {
                ViewGroup parent = (ViewGroup) this.webView.getParent();
                if (parent != null) {
                    parent.removeView(this.webView);
                }
                this.webView.stopLoading();
                this.webView.getSettings().setJavaScriptEnabled(false);
                this.webView.removeAllViews();
                this.webView.destroy();
            } catch (Exception e) {
            }
        }
        // NewsWebViewClient lets go of loadingBar when the first page has loaded, so a close
        // before that logs "loading".
       MobclickAgentEvent.onEvent(getApplicationContext(), "new_click_desktop_news_para", loadingBar != null ? "loading" : "loadend");
       super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous page while history exists; only on the first page does the
        // key reach the default activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
    }
}
