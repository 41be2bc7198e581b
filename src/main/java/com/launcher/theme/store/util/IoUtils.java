/*
 * Closes a Closeable and drops only IOException, so a RuntimeException thrown by close still
 * reaches the caller.
 */
package com.launcher.theme.store.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    /**
     * Closes it, ignoring null and any error.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }
}
