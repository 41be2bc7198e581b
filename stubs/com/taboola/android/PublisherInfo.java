// Stand-in for Taboola (a news-ad service, not served here): the publisher the feed is for.
package com.taboola.android;

public final class PublisherInfo {

    private final String publisherId;

    public PublisherInfo(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }
}
