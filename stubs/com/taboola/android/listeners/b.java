// Stand-in for Taboola (a news-ad service, not served here): told when a feed item is clicked.
package com.taboola.android.listeners;

public interface b {

    void a(int position, String itemUrl);
}
