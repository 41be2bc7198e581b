// Stand-in for Taboola (a news-ad service, not served here): keeps the publisher that feeds are made for.
package com.taboola.android;

public final class Taboola {

    static PublisherInfo publisherInfo;

    public static void init(PublisherInfo info) {
        publisherInfo = info;
    }
}
