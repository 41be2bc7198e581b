package com.example.search.utils;

import java.util.List;

/**
 * Holds the callback that the search module reports to.
 */
public final class a_2 {
    static a sCallback;

    public interface a {
        void onSearchResult(List<? extends com.example.search.model.e> resultList);

        void onSearchResult(String key);

        void onCommonWebResult(String key, String detailsUrl, String url);

        void onRegisterResult(String sign, String defaultSign);
    }

    public static void a(a callback) {
        sCallback = callback;
    }
}
