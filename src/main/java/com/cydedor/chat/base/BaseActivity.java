/*
 * Base for the app's activities. On creation it joins the ActivityStack list, registers with the
 * EventBus and applies the locale stored in AppSettings to the resources; on destruction it leaves
 * the list and unregisters. It also offers progress, toast and log helpers, permission requests
 * through RxPermissions, and ButterKnife binding after each setContentView. Events delivered on
 * the main thread open prompt dialogs for logout and package alarms, and onResume turns a pending
 * offline flag into an ExitEvent.
 */
package com.cydedor.chat.base;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cydedor.android.common.utils.LocaleUtils;
import com.cydedor.chat.R;
import com.cydedor.chat.event.ExitEvent;
import com.cydedor.chat.event.PckAlarmEvent;
import com.cydedor.chat.event.TypeEvent;
import com.cydedor.chat.main.ActivityStack;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;
import com.cydedor.chat.utils.AppSettings;

import java.util.Locale;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * The tag is the runtime subclass name, so each subclass logs under its own name.
     */
    public String logTag = getClass().getSimpleName();

    // 进度条实例
    private ProgressDialog progressDialog;

    /**
     * 设置ButterKnife  默认 true
     */
    protected boolean autoBindViews = true;

    public static void showViews(View... views) {
        for (View v : views) v.setVisibility(View.VISIBLE);
    }

    public static void hideViews(View... views) {
        for (View v : views) v.setVisibility(View.GONE);
    }

    /**
     * Wraps the grant callback in a PermissionResultCallback, which receives this activity as two
     * arguments, and forwards to the detailed variant.
     */
    public final void requestPermission(OnGrantedCallback grantedCallback, String... permissions) {
        requestPermissionDetailed(new PermissionResultCallback(this, this, grantedCallback), permissions);
    }

    /**
     * Requests all the given permissions in one call, and hands the RxPermissions result to a
     * PermissionResultConsumer together with the callback.
     */
    public final void requestPermissionDetailed(final OnPermissionCallback callback, String... permissions) {
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(permissions)
                .subscribe(new PermissionResultConsumer(this, callback));
    }

    /**
     * Reuses one ProgressDialog for the activity's lifetime and updates its message and
     * cancelability on each call. Does nothing once the activity is finishing.
     */
    public final void showProgress(String message, boolean cancelable) {
        if (isFinishing()) return;
        if (progressDialog == null) progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * Does nothing if no progress dialog was ever created or the activity is finishing.
     */
    public final void hideProgress() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public final void showToast(String message) {
        if (!isFinishing()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void logDebug(String message) {
        Log.d(logTag, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added to the global list at creation; onDestroy removes it, so the two must stay paired.
        ActivityStack.getInstance().activities.add(this);

        Log.d(logTag, "onCreate ");
        // Registration lets onEventMainThread receive posted events; onDestroy undoes it.
        de.greenrobot.event.EventBus.getDefault().register(this);

        int languageIndex = AppSettings.getLanguageMode();
        Locale locale;
        // The stored index selects a Language by ordinal, so reordering the enum changes which
        // locale a saved setting maps to. An index outside the enum throws.
        Language language = Language.values()[languageIndex];
        if (language == Language.CHINESE) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language == Language.THAILAND) {
            locale = new Locale("th", "TH");
        } else if (language == Language.ENGLISH) {
            locale = Locale.ENGLISH;
        } else if (language == Language.TRADITIONAL_CHINESE) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (language == Language.SPANISH) {
            locale = new Locale("es", "ES");
        } else if (language == Language.KHMER) {
            locale = new Locale("km");
        } else if(language == Language.BURMESE) {
            locale = new Locale("my");
        } else {
            // Any Language not listed above uses the device's system locale.
            locale = LocaleUtils.getSystemLocale(this);
        }
        Log.d(logTag, "switchLanguage Language=" + language + ", locale=" + locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Updates the shared Resources configuration before a subclass inflates its layout, so
        // strings resolve in the chosen locale.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);
        Log.d(logTag, "onDestroy ");
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    // 避免重复弹框
    private AffirmDlg affirmDialog = null;
    /**
     * Kept apart from affirmDialog so a package alarm does not reuse the logout dialog's message
     * and listener.
     */
    private AffirmDlg alarmDialog = null;

    /**
     * Handles ExitEvent, TypeEvent with type 2 and PckAlarmEvent, and ignores other events. The
     * first two share one dialog and package alarms use another. Once a dialog is created, its
     * message and listener stay fixed, so a later event of another kind shows the first text again.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof ExitEvent) {

            if (affirmDialog == null) {
                String message = getString(R.string.offline_hint);
                String okText = getString(R.string.ok);
                affirmDialog = AffirmDlg.newInstance(getString(R.string.prompt), message, okText, new LogoutClickListener(this));
                // Not cancelable and with no cancel button, so neither the back key nor a cancel
                // button can close it.
                affirmDialog.setCancelable(false);
                affirmDialog.showCancelButton = false;
            }
            if (!affirmDialog.isVisible())
                affirmDialog.show(getSupportFragmentManager(), "AffirmDlg");
        } else if (event instanceof TypeEvent) {
            // The event data must be a Byte; the comparison unboxes it, so null data throws.
            Byte type = (Byte) ((TypeEvent) event).data;
            // Only type 2 opens the dialog; other types are ignored.
            if (2 == type) {
                if (affirmDialog == null) {
                    String message = getString(R.string.response_10);
                    String okText = getString(R.string.ok);
                    affirmDialog = AffirmDlg.newInstance(getString(R.string.prompt), message, okText, new LogoutConfirmClickListener(this));
                    affirmDialog.setCancelable(false);
                    affirmDialog.showCancelButton = false;
                }
                if (!affirmDialog.isVisible()) {
                    affirmDialog.show(getSupportFragmentManager(), "AffirmDlg");
                }
            }
        } else if (event instanceof PckAlarmEvent) {
            PckAlarmEvent e = (PckAlarmEvent) event;
            // Stays empty for any alarm type not matched below, and then no dialog is shown.
            String message = "";
            switch (e.alarmType) {
                case TEXT:
                    // Each format string receives the remaining count for its kind from the
                    // PackageAlarmManager singleton.
                    message = String.format(getString(R.string.pck_text_rest_format), PackageAlarmManager.getInstance().textRemaining);
                    break;
                case IMAGE:
                    message = String.format(getString(R.string.pck_img_rest_format), PackageAlarmManager.getInstance().imageRemaining);
                    break;
                case AUDIO:
                    message = String.format(getString(R.string.pck_audio_rest_format), PackageAlarmManager.getInstance().audioRemaining);
                    break;
                case MONEY:
                    message = String.format(getString(R.string.pck_money_rest_format), PackageAlarmManager.getInstance().moneyRemaining);
                    break;
            }
            if (!org.apache.commons.lang.StringUtils.isEmpty(message)) {
                if (alarmDialog == null) {
                    String okText = getString(R.string.ok);
                    // Passes no OK listener, unlike the two logout dialogs.
                    alarmDialog = AffirmDlg.newInstance(getString(R.string.prompt), message, okText, null);
                    alarmDialog.setCancelable(false);
                    alarmDialog.showCancelButton = false;
                }
                if (!alarmDialog.isVisible()) {
                    // Uses the same fragment tag as the logout dialog.
                    alarmDialog.show(getSupportFragmentManager(), "AffirmDlg");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts an ExitEvent to all registered subscribers, then clears the flag so later resumes
        // do not post it again.
        if (Constants.offlineMode) {
            de.greenrobot.event.EventBus.getDefault().post(new ExitEvent());
            Constants.offlineMode = false;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // For ActionBarActivity this runs on the wrapped layout, so fields in both the action bar
        // and the content can be bound. Subclasses set autoBindViews to false to skip it.
        if (autoBindViews) ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (autoBindViews) ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (autoBindViews) ButterKnife.bind(this);
    }
}
