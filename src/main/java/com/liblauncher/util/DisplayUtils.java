package com.liblauncher.util;

import android.util.DisplayMetrics;

public final class DisplayUtils {

    /** Rounds to the nearest pixel. */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(dp * metrics.density);
    }
}
