package com.garnolia.ad;

import android.text.TextUtils;

import java.util.Comparator;

final class SourceComparator implements Comparator<Ad> {
	final AdManager manager;

	SourceComparator(AdManager adManager) {
		this.manager = adManager;
	}

	@Override
	public final int compare(Ad ad1, Ad ad2) {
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
