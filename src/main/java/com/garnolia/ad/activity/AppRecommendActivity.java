/*
 * Shows one recommended app's title and a button that opens its store page, then closes itself.
 * start packs the item's title and store URL into the intent as extras. onCreate reads "title" to
 * fill the text view, and the click handler reads "store_url" to build a view intent, so both keys
 * must match between the two methods.
 */
package com.garnolia.ad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnolia.ad.R;
import com.garnolia.ad.service.AppRecommendIntentService;

/**
 * Shows a recommended app's title and a button that opens its store page.
 */
public final class AppRecommendActivity extends Activity {

    public static void start(Context context, AppRecommendIntentService.AppRecommendItem item) {
        Intent intent = new Intent(context, AppRecommendActivity.class);
        intent.putExtra("title", item.title);
        intent.putExtra("store_url", item.storeUrl);
        // Needed because callers such as a service or the application context are not activities,
        // and Android requires a new task to start an activity from them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recommend);
        ((TextView) findViewById(R.id.recommend_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.recommend_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read again from the launching intent at click time, not copied when
                // the screen is created.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("store_url"))));
                // Closes the screen once the store page has been launched, so returning does not
                // show the recommendation again.
                finish();
            }
        });
    }
}
