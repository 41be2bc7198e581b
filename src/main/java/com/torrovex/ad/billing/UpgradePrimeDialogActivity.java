package com.torrovex.ad.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.launcher.oreo.R;
import com.liblauncher.prefs.PrefHelper;

/**
 * The prime upgrade offer shown after popup ads. Either button closes it.
 */
public final class UpgradePrimeDialogActivity extends Activity {

    /**
     * Set for the first showing, which hides "don't show again"; cleared once shown.
     */
    public static boolean firstShow;

    /**
     * Starts in a new task, since the caller may be no activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpgradePrimeDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_upgrade_prime_dialog);
        findViewById(R.id.billing_upgrade_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrimeActivity.start(UpgradePrimeDialogActivity.this);
                finish();
            }
        });
        View noShow = findViewById(R.id.billing_no_show_button);
        noShow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // PopupAdView reads this key before opening the offer.
                PrefHelper.getInstance(UpgradePrimeDialogActivity.this).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                finish();
            }
        });
        if (firstShow) {
            noShow.setVisibility(View.GONE);
            firstShow = false;
        }
    }
}
