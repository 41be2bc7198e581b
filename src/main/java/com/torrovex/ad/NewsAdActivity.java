/*
 * Shows the news feed layout and starts loading its Taboola widget, with a NewsAdActionListener
 * built on this activity receiving the widget's actions.
 */
package com.torrovex.ad;

import android.app.Activity;
import android.os.Bundle;

import com.launcher.oreo.R;
import com.taboola.android.TaboolaWidget;

/**
 * The news feed. Taboola itself is initialised by LauncherApplication.
 */
public class NewsAdActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_feed);
        TaboolaWidget widget = findViewById(R.id.news_feed_widget);
        widget.setActionListener(new NewsAdActionListener(this));
        widget.fetchContent();
    }
}
