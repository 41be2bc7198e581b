package com.garnolia.ad;

/**
 * Made when an fb native ad is shown: has the manager load what is not loaded, so that the next
 * native ad is ready.
 */
final class FacebookNativeLoader {

    FacebookNativeLoader(AdManager manager) {
        manager.preloadAds(AdManager.appContext);
    }
}
