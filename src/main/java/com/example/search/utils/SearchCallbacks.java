/*
 * Holds a single Callback in a static field for the search module to report to. setCallback
 * replaces any earlier one. The Callback receives app result lists, a plain search key, web
 * results with their URLs, and registration signs.
 */
package com.example.search.utils;

import java.util.List;

/**
 * Holds the callback that the search module reports to.
 */
public final class SearchCallbacks {
    static Callback sCallback;

    public interface Callback {
        void onSearchResult(List<? extends com.example.search.model.AppItem> resultList);

        void onSearchResult(String key);

        void onCommonWebResult(String key, String detailsUrl, String url);

        void onRegisterResult(String sign, String defaultSign);
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }
}
