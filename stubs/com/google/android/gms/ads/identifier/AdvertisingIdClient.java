// Stand-in for Google Play services' advertising id (a service not served here): a random id made once per process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {

    private static final Info INFO = new Info(UUID.randomUUID().toString());

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return INFO;
    }

    public static final class Info {

        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
