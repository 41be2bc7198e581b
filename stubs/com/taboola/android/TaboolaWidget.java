// Stand-in for Taboola (a news-ad service, not served here): a feed of a few items made from the publisher id.
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taboola.android.listeners.b;

public class TaboolaWidget extends LinearLayout {

    private static final int ITEM_COUNT = 3;

    private b actionListener;

    public TaboolaWidget(Context context) {
        this(context, null);
    }

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setActionListener(b listener) {
        actionListener = listener;
    }

    /** Shows the items for the publisher that Taboola.init kept; a click tells the listener. */
    public void fetchContent() {
        removeAllViews();
        String publisherId = Taboola.publisherInfo.getPublisherId();
        for (int i = 0; i < ITEM_COUNT; i++) {
            final int position = i;
            final String url = "https://example.com/" + publisherId + "/item/" + i;
            TextView item = new TextView(getContext());
            item.setText("Story " + (i + 1) + " from " + publisherId);
            item.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.a(position, url);
                }
            });
            addView(item);
        }
    }
}
