/*
 * Shows the apps saved as a semicolon-separated string, in one of two modes set by the
 * "extra_request_code" extra. Mode 1001 lists hidden app packages and mode 1002 lists
 * private-folder apps parsed into component names. The edit button opens AppChooserActivity with
 * request code 33 or 69, chosen by the mode. onActivityResult saves the returned selection to
 * SettingData and rebuilds the list through resetView. mRequestCode is shared by loading, the
 * chooser launch and button setup, and turning the screen off closes the activity.
 */
package com.torrovex.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.launcher.oreo.R;
import com.launcher.sidebar.utils.StatusBarUtil;
import com.torrovex.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HideAppsShowActivity extends AppCompatActivity {
	/**
	 * Static flag that onCreate copies from SettingData.getDrawerHideAppsIsShowing();
	 * startActivity sets that setting to true before launching.
	 */
	public static boolean isHideAppsShow = false;
	/**
	 * Raw saved selection string for the current mode; it is parsed by initAll and also sent to
	 * the chooser as EXTRA_CHECKED.
	 */
	String appsPrefStr;
	private SimpleHideAppsView mHideAppsView;
	private TextView mNoHideAppTip;
	private ArrayList<String> mShowPkgs = new ArrayList<>();
	ArrayList<ComponentName> mShowComs = new ArrayList<>();
	/**
	 * Mode selector: 1001 for hidden apps, 1002 for the private folder. onCreate overwrites it
	 * from the intent, and onActivityResult overwrites it from the chooser's request code.
	 */
	int mRequestCode = 1001;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                finish();
            }
        }
    };

    /**
     * Parses appsPrefStr for the current mode and passes the result to mHideAppsView. Passing
     * isInitApps as true skips the view's initApps() call, which is the path resetInitApps takes.
     */
    private void initAll(boolean isInitApps) {
        switch (mRequestCode) {
            case 1001:
                initPkgs();
                if (mHideAppsView != null) {
                    mHideAppsView.initShowAppsFromPkgs(mShowPkgs);
                }
                break;
            case 1002:
                mShowComs = com.torrovex.launcher.util.AppUtil.getComponentNameList(appsPrefStr);
                if (mHideAppsView != null) {
                    mHideAppsView.initShowAppsFromComs(mShowComs);
                }
                break;
        }
        if (mHideAppsView != null && !isInitApps) {
            mHideAppsView.initApps();
        }
    }

	
	/**
	 * Reuses the list, or recreates it if onDestroy has nulled it. For example, "a.b;;c.d;" splits
	 * into "a.b", "" and "c.d"; the empty piece is skipped and split drops the trailing empty
	 * string, so two packages are added. A null appsPrefStr leaves the list empty.
	 */
	private void initPkgs() {
        if (mShowPkgs == null) {
            mShowPkgs = new ArrayList<>();
        } else {
            mShowPkgs.clear();
        }
 
        if (appsPrefStr != null) {
            String[] pkgs = appsPrefStr.split(";");
            for (int i = 0; i < pkgs.length; i++) {
                if (pkgs[i] != null && !pkgs[i].isEmpty()) {
                    mShowPkgs.add(pkgs[i]);
                }
            }
        }
    }
	
	
	/**
	 * Sets the showing flag before the launch so onCreate reads it back as true; this entry point
	 * always opens in hidden-apps mode.
	 */
	public static void startActivity(Activity activity) {
        SettingData.setDrawerHideAppsIsShowing(true);
        Intent intent = new Intent(activity, HideAppsShowActivity.class);
        intent.putExtra("extra_request_code", 1001);
        activity.startActivity(intent);
    }
    
    /**
     * Stores the new selection first, because initAll reads appsPrefStr. It then shows the
     * empty-state tip only when the view holds no apps.
     */
    private void resetView(String hideApps) {
        appsPrefStr = hideApps;
        initAll(false);
        if (mHideAppsView.mShowApps.size() == 0) {
            mNoHideAppTip.setVisibility(View.VISIBLE);
        } else {
            mNoHideAppTip.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Rebuilds the list from appsPrefStr without calling the view's initApps().
     */
    public final void resetInitApps() {
        initAll(true);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a missing result intent leaves both the saved setting and the
        // list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Request 33 comes from the edit button in hidden-apps mode. Each returned package is
        // joined with a trailing ';', so ["a","b"] becomes "a;b;", the format initPkgs splits.
        if (requestCode == 33) {
            mRequestCode = 1001;
            StringBuffer sb = new StringBuffer();
            if (data != null) {
                for (String pkgName : data.getStringArrayListExtra("intent_key_apps")) {
                    sb.append(pkgName).append(";");
                }
            }
            String value = sb.toString();
            // If saving fails, the error is only logged, and the list is still rebuilt from the
            // new value.
            try {
                SettingData.setHideAppsPkg(HideAppsShowActivity.this, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            resetView(value);
        } else if (requestCode == 69) {
            mRequestCode = 1002;
            if (data != null) {
                String apps = data.getStringExtra("intent_key_apps");
                SettingData.setCommonPrivateFolderApps(apps);
                resetView(apps);
            }
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hide_apps_show_activity_layout);
		Window window = getWindow();
		StatusBarUtil.setStatusBarColor(HideAppsShowActivity.this, Color.parseColor("#00000000"));
		// On API 21 and later, content is laid out behind the status and navigation bars, and the
		// navigation bar gets a semi-transparent black background.
		if (Build.VERSION.SDK_INT >= 21) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#4c000000"));
        }
		
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, intentFilter);
		
		  // The mode must be read before the switches below, which pick the data source, the title
		  // and the notify button by mode.
		  mRequestCode = getIntent().getIntExtra("extra_request_code", 1001);
	        isHideAppsShow = SettingData.getDrawerHideAppsIsShowing();
	        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	        if (!isLandscape) {
	            Display display = getWindowManager().getDefaultDisplay();
	            DisplayMetrics dm = new DisplayMetrics();
	            display.getMetrics(dm);
	            double x = Math.pow(display.getWidth(), 2);
	            double y = Math.pow(display.getHeight(), 2);
	            double diagonalInches = Math.sqrt(x + y);
	            int densityDpi = dm.densityDpi;
	        }
	        mHideAppsView = findViewById(R.id.hide_app_viewgroup);
	        mNoHideAppTip = findViewById(R.id.hide_no_app_tip_title);
	        // Private-folder mode replaces the title text and reads its own setting; any other
	        // code leaves appsPrefStr null, which gives an empty list.
	        switch (mRequestCode) {
            case 1001:
                appsPrefStr = SettingData.getHideAppsPkg();
                break;
            case 1002:
                TextView titleView = findViewById(R.id.hide_apps_show_title);
                titleView.setText(R.string.editmode_private_folder_title);
                appsPrefStr = SettingData.getCommonPrivateFolderApps();
                break;
        }
        
        RelativeLayout parentView = findViewById(R.id.hide_apps_linearlayout);
        mHideAppsView.setParentView(parentView);
        ImageView editButton = findViewById(R.id.hide_app_edit_button);
		editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The request code mirrors the mode so onActivityResult knows which setting to
					// write.
					int request = mRequestCode == 1002 ? 69 : 33;
					Intent intent = new Intent(HideAppsShowActivity.this, AppChooserActivity.class);
					intent.putExtra(AppChooserActivity.EXTRA_REQUEST, request);
					intent.putExtra(AppChooserActivity.EXTRA_CHECKED, appsPrefStr);
					startActivityForResult(intent, request);
				}
			});
        ImageView notifyButton = findViewById(R.id.hide_app_notify_button);
        // In private-folder mode the notify button is removed from layout.
        switch (mRequestCode) {
            case 1001:
                notifyButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
                break;
            case 1002:
                notifyButton.setVisibility(View.GONE);
                break;
        }
        
        ImageView tipButton = findViewById(R.id.hide_app_tip_button);
        tipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(HideAppsShowActivity.this, R.string.hide_apps_show_tip, Toast.LENGTH_LONG).show();
            }
        });
        // Initial fill. When the list is empty the tip is shown; otherwise INVISIBLE hides it but
        // keeps its layout space.
        initAll(false);
        if (mHideAppsView.mShowApps.size() == 0) {
            mNoHideAppTip.setVisibility(View.VISIBLE);
        } else {
            mNoHideAppTip.setVisibility(View.INVISIBLE);
        }
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            // Any exception from unregistering is swallowed so the rest of teardown still runs.
            try {
                unregisterReceiver(mReceiver);
            } catch (Exception e) {
            }
        }
        mShowPkgs.clear();
        mShowPkgs = null;
        mShowComs.clear();
        mShowComs = null;
        mHideAppsView.mShowApps.clear();
        mHideAppsView.mShowApps = null;
        mHideAppsView.removeAllViewsInLayout();
    }
	
	@Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pause, paired with the onResume call.
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Applies the launcher's app-open exit animation whenever the activity is restarted.
        Launcher.setAppOpenAnimationOut(this);
    }
    
	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
}
