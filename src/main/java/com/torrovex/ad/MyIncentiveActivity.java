package com.torrovex.ad;

import android.os.Bundle;
import android.view.View;

import com.jalriza.IncentiveActivity;
import com.launcher.oreo.R;

/**
 * The launcher's reward video screen: IncentiveActivity with the prime button shown.
 */
public class MyIncentiveActivity extends IncentiveActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View primeButton = findViewById(R.id.incentive_prime);
        primeButton.setVisibility(View.VISIBLE);
        primeButton.setOnClickListener(new IncentivePrimeClickListener(this));
    }
}
