package com.torrovex.ad.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.launcher.oreo.R;

/**
 * The purchase screen with the prime offer. The store (billing) is not part of this build, so no
 * purchase completes here and nobody is made prime.
 */
public final class PrimeActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PrimeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_prime_activity);
        findViewById(R.id.billing_buy_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(PrimeActivity.this, R.string.billing_store_unavailable, Toast.LENGTH_LONG).show();
            }
        });
    }
}
