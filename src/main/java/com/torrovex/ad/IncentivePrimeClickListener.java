/*
 * Click handler for the prime option in MyIncentiveActivity. Users who already have prime get a
 * long toast and the activity closes; everyone else is sent to PrimeActivity.
 */
package com.torrovex.ad;

import android.view.View;
import android.widget.Toast;

import com.launcher.oreo.R;
import com.torrovex.ad.billing.PrimeActivity;
import com.torrovex.launcher.util.AppUtil;

final class IncentivePrimeClickListener implements View.OnClickListener {

    final MyIncentiveActivity activity;

    IncentivePrimeClickListener(MyIncentiveActivity myIncentiveActivity) {
        this.activity = myIncentiveActivity;
    }

    public final void onClick(View view) {
        if (AppUtil.isPrimeUser(this.activity)) {
            Toast.makeText(this.activity, R.string.prime_user, Toast.LENGTH_LONG).show();
            this.activity.finish();
            return;
        }
        PrimeActivity.start(activity);
    }
}
