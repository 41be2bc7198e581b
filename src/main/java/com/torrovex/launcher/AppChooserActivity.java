package com.torrovex.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.launcher.oreo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the launchable apps with the current ones checked. Request 33 lists one row per package
 * and returns "intent_key_apps" as a package list; request 69 lists one row per activity and
 * returns it as a "package/class;" string.
 */
public class AppChooserActivity extends Activity {
    /** The request code, 33 or 69, that picks the row key and the answer's form. */
    public static final String EXTRA_REQUEST = "extra_request";
    /** The current set, "pkg;pkg;" for 33 or "pkg/class;pkg/class;" for 69. */
    public static final String EXTRA_CHECKED = "extra_checked";
    private final ArrayList<String> mKeys = new ArrayList<>();
    private ListView mList;
    private int mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chooser_activity_layout);
        mRequest = getIntent().getIntExtra(EXTRA_REQUEST, 33);
        String checked = getIntent().getStringExtra(EXTRA_CHECKED);
        List<String> current = Arrays.asList(checked == null ? new String[0] : checked.split(";"));
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (AppInfo info : AppInfo.loadLaunchable(this, null)) {
            String key = mRequest == 69 ? info.componentName.flattenToString()
                    : info.componentName.getPackageName();
            if (!mKeys.contains(key)) {
                mKeys.add(key);
                titles.add(info.title);
            }
        }
        mList = findViewById(R.id.app_chooser_list);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        for (int i = 0; i < mKeys.size(); i++) {
            mList.setItemChecked(i, current.contains(mKeys.get(i)));
        }
        findViewById(R.id.app_chooser_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithChecked();
            }
        });
    }

    /**
     * Returns the checked rows with RESULT_OK in the form the request asked for.
     */
    private void finishWithChecked() {
        SparseBooleanArray states = mList.getCheckedItemPositions();
        ArrayList<String> pkgs = new ArrayList<>();
        StringBuilder coms = new StringBuilder();
        for (int i = 0; i < mKeys.size(); i++) {
            if (states.get(i)) {
                pkgs.add(mKeys.get(i));
                coms.append(mKeys.get(i)).append(";");
            }
        }
        Intent data = new Intent();
        if (mRequest == 69) {
            data.putExtra("intent_key_apps", coms.toString());
        } else {
            data.putStringArrayListExtra("intent_key_apps", pkgs);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
