/*
 * Full-screen overlay that hosts one ad in either an unlock-screen boost mode or a setting mode. A
 * static factory sets the mode fields, calls initViews, then adds the view to a parent. initViews
 * inflates the layout and wires the listeners, and in unlock mode starts ReleaseMemoryTask.
 * Attaching to the window decides whether an ad shows: either AdManager renders it at once, or a
 * cached ad is shown after 500 ms by PopupShowAdRunnable. dismiss removes the view, logs timings,
 * and counts ads to open the prime upgrade dialog on the first and every tenth dismissal.
 */
package com.torrovex.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.oreo.R;
import com.launcher.sidebar.utils.MemoryUtil;
import com.lib.ch.ChargingVersionService;
import com.garnolia.ad.Ad;
import com.garnolia.ad.AdManager;
import com.garnolia.ad.AdmobAd;
import com.garnolia.ad.NativeAd;
import com.garnolia.ad.RecommendAd;
import com.torrovex.ad.billing.UpgradePrimeDialogActivity;
import com.torrovex.launcher.Insettable;
import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.util.AppUtil;
import com.torrovex.launcher.util.MobclickAgentEvent;

import java.lang.ref.WeakReference;

public final class PopupAdView extends LinearLayout implements Insettable {

    /**
     * Shared by all instances and reset to 0 by each initViews. dismiss logs the ad show duration
     * only when it is positive.
     */
    public static long admobShowBeginTime = 0;

    long showStartTime;

    View closeButton;

    /**
     * Loaded from ChargingVersionService in initViews. While true, PopupClickListener ignores taps
     * on the inflated content and rootLayout gets no close listener.
     */
    boolean clickBlankNotClose = true;

    private String popupType;

    boolean unlockScreen;

    private ViewGroup rootLayout;

    /**
     * Circle target as a sweep out of 360. It stays 0 until ReleaseMemoryTask stores its result;
     * onAttachedToWindow applies it to the circle.
     */
    private float progress;

    private String message;

    TextView messageView;

    private ClearAdCircle clearCircle;

    ViewGroup container;

    View loadingView;

    Ad ad;

    /**
     * Read from preferences in initViews. dismiss stores this value plus one and uses it to decide
     * on the prime dialog.
     */
    private int popupShowCount = 0;

    /**
     * True means the ad appears after a 500 ms delay through PopupShowAdRunnable, with the loading
     * view up. False means AdManager renders it into container as soon as the view attaches.
     */
    private boolean useCachedAd;

    View guideHeader;

    private boolean settingMode;

    /**
     * Reached only through the static factories. They must set the mode fields before initViews,
     * because initViews reads settingMode and unlockScreen.
     */
    private PopupAdView(Context context, String popup, boolean unlock, String message) {
        super(context);
        this.popupType = popup;
        this.unlockScreen = unlock;
        this.progress = 0.0f;
        this.message = message;
        setGravity(Gravity.CENTER);
        setId(R.id.popup_ad_view);
    }

    /**
     * Builds the unlock-screen overlay around an ad that may be null, in which case one is chosen
     * on attach. It takes the parent's size when the parent has already been laid out (non-zero
     * width) and otherwise fills the parent.
     */
    public static PopupAdView showUnlockScreenAd(Activity activity, ViewGroup parent, Ad ad) {
        PopupAdView popupAdView = new PopupAdView(activity, "unlock_screen", true, "Boosting...");
        popupAdView.unlockScreen = true;
        popupAdView.useCachedAd = true;
        popupAdView.ad = ad;
        popupAdView.initViews();
        ViewGroup.LayoutParams layoutParams = popupAdView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (parent.getWidth() != 0) {
            layoutParams.width = parent.getWidth();
            layoutParams.height = parent.getHeight();
        }
        parent.addView(popupAdView, layoutParams);
        return popupAdView;
    }

    /**
     * Builds the setting-mode overlay with no message. The popupType argument replaces the
     * "setting" value given to the constructor.
     */
    public static void showSettingAd(Activity activity, Ad ad, String popupType, ViewGroup parent, boolean useCachedAd) {
        PopupAdView overlayView = new PopupAdView(activity, "setting", false, null);
        overlayView.ad = ad;
        overlayView.settingMode = true;
        overlayView.popupType = popupType;
        overlayView.useCachedAd = useCachedAd;
        overlayView.initViews();
        ViewGroup.LayoutParams layoutParams = overlayView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        parent.addView(overlayView, layoutParams);
    }

    /**
     * Must run before the view is attached, because onAttachedToWindow uses rootLayout, container,
     * closeButton and loadingView found here.
     */
    private void initViews() {
        clickBlankNotClose = ChargingVersionService.isPopupClickBlankNotClose(this.getContext());
        admobShowBeginTime = 0;
        View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.charging_popup_ad, this, false);
        this.addView(inflate);
        inflate.setOnClickListener(new PopupClickListener(this));
        this.rootLayout = this.findViewById(R.id.root_layout);
        this.container = this.rootLayout.findViewById(R.id.container);

        View ad_guide = this.findViewById(R.id.ad_guide);
        loadingView = findViewById(R.id.chaye_ad_loading);
        guideHeader = findViewById(R.id.ad_guide_header);
        // Setting mode has no guide or boost circle, so the container moves up to the top.
        if (this.settingMode) {
            if (ad_guide != null) {
                ad_guide.setVisibility(View.GONE);
            }
            ((ViewGroup.MarginLayoutParams) this.container.getLayoutParams()).topMargin = 0;
        } else {
            this.messageView = this.findViewById(R.id.clean_circle_message);
            if (this.messageView != null) {
                // A null or empty message falls back to the charging_boosting string.
                this.messageView.setText(TextUtils.isEmpty(this.message) ? this.getContext().getResources().getString(R.string.charging_boosting) : this.message);
            }
            this.clearCircle = this.findViewById(R.id.clear_circle_icon);
            if (this.clearCircle != null) {
                this.clearCircle.setCircleColor(this.getContext().getResources().getColor(R.color.white));
            }
        }
        this.showStartTime = System.currentTimeMillis();
        this.closeButton = this.findViewById(R.id.close);
        this.closeButton.setOnClickListener(new PopupCloseListener(this));
        this.popupShowCount = com.liblauncher.prefs.PrefHelper.getInstance(getContext()).getInt("launcher_extra_pre_name", "show_popup_ad_times_count");
        if (this.unlockScreen) {
            // The serial executor runs this task one at a time, after any AsyncTasks already
            // queued on it.
            new ReleaseMemoryTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * Clears the Launcher's mPopupAdView reference, so it no longer points at a removed view,
     * before detaching this overlay.
     */
    public final void dismiss() {
        if (this.getContext() instanceof Launcher) {
            ((Launcher) this.getContext()).mPopupAdView = null;
        }
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        // Stay time in whole seconds; for example, 7,800 ms on screen logs "7".
        int stayTime = (int) ((System.currentTimeMillis() - this.showStartTime) / 1000);
        MobclickAgentEvent.onEvent(this.getContext(), "boost_fbad_stay_time_para", String.valueOf(stayTime));

        // Interstitial ads are neither released nor counted here.
        if (ad != null && !"interstitial".equals(ad.type)) {
            ad.release(getContext());
            if (admobShowBeginTime > 0) {
                // Rounded down to 100 ms; for example, 2,345 ms becomes 2300.
                int showTime = (int) (((System.currentTimeMillis() - admobShowBeginTime) / 100) * 100);
                MobclickAgentEvent.onEvent(getContext(), "admob_show_begin_closeend_time_ms_p", String.valueOf(showTime));
            }
            com.liblauncher.prefs.PrefHelper.getInstance(getContext()).putInt("launcher_extra_pre_name", "show_popup_ad_times_count", popupShowCount + 1);

            boolean primeClosed = com.liblauncher.prefs.PrefHelper.getInstance(getContext()).getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false);
            // The count is the one read before this dismissal, so the dialog opens at 0, 10, 20
            // and so on, unless no_show_popup_prime is set. The very first time also sets
            // firstShow.
            if (popupShowCount % 10 == 0 && !primeClosed) {
                if (popupShowCount == 0) {
                    UpgradePrimeDialogActivity.firstShow = true;
                }
                UpgradePrimeDialogActivity.start(getContext());
            }
        }
    }

    /**
     * Decides whether the overlay shows an ad. No ad is attempted for prime users, in landscape,
     * or once Launcher.mClickAppItemTimes is positive.
     */
    public final void onAttachedToWindow() {
        boolean showAd = true;
        if (this.clearCircle != null) {
            this.clearCircle.setTargetProgress(this.progress);
        }
        // Ads show only in portrait.
        boolean isPortrait = this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean primeUser = AppUtil.isPrimeUser(getContext());
        boolean showAdTimeNotLimit = Launcher.mClickAppItemTimes <= 0 && !primeUser;
        if (showAdTimeNotLimit && isPortrait) {
            AdManager adManager = AdManager.getInstance(this.getContext());
            // Cached mode only picks an ad here, using AdManager.chooseAd when none was supplied;
            // rendering waits for PopupShowAdRunnable.
            if (this.useCachedAd) {
                if (this.ad == null) {
                    this.ad = adManager.chooseAd(this.getContext());
                }
                showAd = this.ad != null;
            } else {
                this.ad = adManager.showAd(this.ad, this.getContext(), this.container);
                showAd = this.ad != null;
            }
            // The channel label stays "no" when there is no ad, and also when the ad is of a class
            // not matched below.
            String ad_type = "no";
            if (showAd) {
                if (this.ad instanceof NativeAd) {
                    ad_type = "fb";
                } else if (this.ad instanceof AdmobAd) {
                    ad_type = "admob";
                } else if (this.ad instanceof RecommendAd) {
                    ad_type = "zmob";
                }
            }
            MobclickAgentEvent.onEvent(this.getContext(), "new_pop_ad_show_channel_para", ad_type);
        } else {
            showAd = false;
        }

        if (showAd) {
            if (this.settingMode) {
                ChargingVersionService.savePopupAdShow(this.getContext());
            }
            if (this.unlockScreen || this.useCachedAd) {
                ChargingVersionService.saveLastShowChargingTime(this.getContext());
            }
            // When blank taps may close, a tap anywhere on rootLayout dismisses the overlay and
            // the close button is hidden.
            if (!clickBlankNotClose) {
                this.rootLayout.setOnClickListener(new PopupCloseListener(this));
                this.closeButton.setVisibility(View.GONE);
            }
            if (this.useCachedAd) {
                this.loadingView.setVisibility(View.VISIBLE);
                this.closeButton.setVisibility(View.GONE);
                if (this.unlockScreen) {
                    this.guideHeader.setVisibility(View.GONE);
                }
                // The loading view stays up for 500 ms before PopupShowAdRunnable takes over.
                this.postDelayed(new PopupShowAdRunnable(this), 500);
            } else {
                // For an interstitial ad the overlay is dismissed at once, returning before the
                // background and animation are applied; dismiss then skips release and counting
                // for it.
                if (this.ad != null && TextUtils.equals("interstitial", this.ad.type)) {
                    dismiss();
                    return;
                }
            }
        } else {
            // Without an ad, setting and unlock overlays disappear, while other overlays stay up
            // with a transparent container.
            if (this.settingMode || this.unlockScreen) {
                if (this.rootLayout != null) {
                    this.rootLayout.setVisibility(View.INVISIBLE);
                }
                this.dismiss();
                return;
            } else {
                this.container.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Translucent black with alpha 0xde, which is 222 of 255.
        this.setBackgroundColor(0xde000000);
        this.rootLayout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(450).start();

        super.onAttachedToWindow();
    }

    public final void setInsets(Rect rect) {
    }

    /**
     * Frees memory for the unlock boost off the main thread and hands the result to the circle.
     * The weak reference lets the view be collected while the task runs, and each step stops if
     * the view is gone.
     */
    private static final class ReleaseMemoryTask extends AsyncTask<Void, Object, Void> {
        WeakReference<PopupAdView> hostRef;

        String resultText;

        float sweepAngle;

        ReleaseMemoryTask(PopupAdView hostView) {
            this.hostRef = new WeakReference<PopupAdView>(hostView);
        }

        protected final Void doInBackground(Void[] v) {
            PopupAdView hostView = this.hostRef.get();
            if (hostView == null) {
                return null;
            }
            Context context = hostView.getContext();
            if (context == null) {
                return null;
            }
            long freeBefore = MemoryUtil.getAvailMemory(context);
            long totalMemory = MemoryUtil.getTotalMemory();
            MemoryUtil.cleanMemory(context);
            long freeAfter = MemoryUtil.getAvailMemory(context);
            long freed = freeAfter - freeBefore;
            // Share of total memory still in use after cleaning, as a sweep out of 360. For
            // example, 3 used out of 4 gives 270.
            this.sweepAngle = (float) (totalMemory - freeAfter) / totalMemory * 360.0f;
            // Shifting by 20 divides by 1,048,576 and truncates; for example, 5,242,880 freed
            // gives 5.
            int absFreed = (int) (Math.abs(freed) >> 20);
            // Only a positive gain reports an amount; zero or a drop in free memory picks the
            // nothing-released string.
            this.resultText = freed > 0 ? context.getString(R.string.cleaner_widget_toast_have_release, String.valueOf(absFreed)) : context.getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release);
            return null;
        }

        /**
         * Runs on the main thread, so it may touch the view. Storing progress also covers a view
         * not yet attached, whose circle is given this target on attach.
         */
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            PopupAdView hostView = this.hostRef.get();
            if (hostView != null) {
                hostView.progress = this.sweepAngle;
                if (hostView.clearCircle != null) {
                    hostView.clearCircle.setTargetProgress(this.sweepAngle);
                }
                if (hostView.clearCircle != null && hostView.unlockScreen) {
                    // When the circle's animation ends, BoostResultListener receives the result
                    // text worked out in the background.
                    hostView.clearCircle.setOnAnimationEndListener(new BoostResultListener(hostView, this.resultText));
                }
            }
        }
    }

}
