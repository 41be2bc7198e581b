package com.garnolia.ad;

import android.text.TextUtils;

import java.util.Comparator;

final class SourceComparator implements Comparator {
	final AdManager manager;

	SourceComparator(AdManager adManager) {
		this.manager = adManager;
	}

	@Override
	public final int compare(Object first, Object second) {
		Ad ad1 = (Ad) first;
		Ad ad2 = (Ad) second;
		if (TextUtils.equals(ad1.source, ad2.source)) {
			return 0;
		}
		// Only an ad of prioritySource moves ahead. Any other differing sources compare as 0.
		if (TextUtils.equals(ad1.source, this.manager.prioritySource)) {
			return -1;
		}
		return TextUtils.equals(ad2.source, this.manager.prioritySource) ? 1 : 0;
	}
}
