package com.garnolia.ad.view;

import android.graphics.Color;

/**
 * The style of the native ad template: a background and a text colour.
 */
public final class AdViewConfig {
    final int backgroundColor;
    final int textColor;

    AdViewConfig(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    /** Builds the default style: dark text on white. */
    public static final class AdViewConfigBuilder {
        private final int backgroundColor = Color.WHITE;
        private final int textColor = 0xff212121;

        public AdViewConfig build() {
            return new AdViewConfig(backgroundColor, textColor);
        }
    }
}
