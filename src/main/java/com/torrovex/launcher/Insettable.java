package com.torrovex.launcher;

import android.graphics.Rect;

/**
 * A view that takes the window insets.
 */
public interface Insettable {
    void setInsets(Rect insets);
}
