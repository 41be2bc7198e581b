package com.garnolia.ad;

import android.content.Context;

import com.garnolia.ad.service.AppRecommendIntentService;
import com.garnolia.ad.service.MixAdIntentService;

import java.util.ArrayList;
import java.util.List;

/**
 * A zmob entry: recommends apps from the list that AppRecommendIntentService built. It counts as
 * loaded when it has items.
 */
public final class RecommendAd extends Ad {
    public List<AppRecommendIntentService.AppRecommendItem> items = new ArrayList<>();
    public int maxCount;

    @Override
    public boolean isLoaded() {
        return items.size() > 0;
    }

    /**
     * The items come from a list on the device, so there is no request to share.
     */
    @Override
    void merge(Ad existing) {
    }

    @Override
    void request(Context context) {
        items = new ArrayList<>(AppRecommendIntentService.getItems());
        maxCount = MixAdIntentService.getRecommendMaxCount(context);
        loading = false;
    }
}
