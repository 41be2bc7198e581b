/*
 * Builds a GET URL from a base string plus Bundle parameters, then fetches that URL's body as a
 * UTF-8 string over HttpURLConnection.
 */
package com.torrovex.launcher.util;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public final class UrlUtil {

    /**
     * The URL with each bundle entry added as a URL-encoded query parameter.
     */
    public static URL buildUrl(String url, Bundle params) throws MalformedURLException {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (String key : params.keySet()) {
                // Key and value are both URL-encoded; values become text through String.valueOf,
                // so a null value is sent as "null".
                sb.append(separator).append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, but the checked exception is
            // rethrown as the method's declared type.
            throw new MalformedURLException(e.getMessage());
        }
        return new URL(sb.toString());
    }

    /**
     * The body of a GET of the URL, read as UTF-8. Throws for an error status.
     */
    public static String get(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // getInputStream throws IOException for a status of 400 or above, which is how an error
        // status reaches the caller.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs after the stream is closed, whether reading finished or threw.
            connection.disconnect();
        }
    }
}
