// Stand-in for AndroidX MultiDex (an AAR not served here): install has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    /** Since Android 5 the platform loads every dex itself. */
    public static void install(Context context) {
    }
}
