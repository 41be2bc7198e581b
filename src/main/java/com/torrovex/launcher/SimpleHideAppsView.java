package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrovex.ad.AppListProvider;

import java.util.ArrayList;

/**
 * Lays out one icon view per app in mShowApps, in rows of COLUMNS equal cells. A tap on an icon
 * opens its app.
 */
public class SimpleHideAppsView extends ViewGroup {
    private static final int COLUMNS = 4;
    ArrayList<AppInfo> mShowApps = AppListProvider.newAppList();
    private RelativeLayout mParentView;

    public SimpleHideAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the screen's root layout that holds this view.
     */
    public void setParentView(RelativeLayout parentView) {
        mParentView = parentView;
    }

    /**
     * Replaces mShowApps with the launchable activities of each package, in the given order.
     */
    public void initShowAppsFromPkgs(ArrayList<String> pkgs) {
        mShowApps = AppListProvider.newAppList();
        for (String pkg : pkgs) {
            mShowApps.addAll(AppInfo.loadLaunchable(getContext(), pkg));
        }
    }

    /**
     * Replaces mShowApps with those components that exist as launchable activities; the others
     * are left out.
     */
    public void initShowAppsFromComs(ArrayList<ComponentName> coms) {
        mShowApps = AppListProvider.newAppList();
        for (ComponentName com : coms) {
            for (AppInfo info : AppInfo.loadLaunchable(getContext(), com.getPackageName())) {
                if (com.equals(info.componentName)) {
                    mShowApps.add(info);
                }
            }
        }
    }

    /**
     * Rebuilds the children from mShowApps, one icon with its title per app.
     */
    public void initApps() {
        removeAllViews();
        for (AppInfo info : mShowApps) {
            addView(info.newIconView(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellSpec = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, resolveSize(rows * rowHeight, heightMeasureSpec));
    }

    /**
     * Places the children left to right, top to bottom, each row as tall as the tallest child.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % COLUMNS) * cellWidth;
            int top = (i / COLUMNS) * rowHeight;
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
        }
    }
}
