/*
 * Connects SettingActivity's layout to its fields and click handlers. `bind` looks up each id in
 * `source` through the Finder, casts the view to the field's type and stores it on the target. For
 * clickable rows it installs a DebouncingOnClickListener that forwards to the matching target
 * method. `unbind` clears the stored fields again. `bind` must run once the layout exists, because
 * every lookup searches `source`, and before the activity reads any of these fields, as onCreate
 * does right after setContentView.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cydedor.chat.R;

/**
 * T is bounded by SettingActivity so the binder can write the package-visible fields declared
 * there; any subclass passed as target is bound the same way.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup overwrites it before use, so
        // nothing carries over from one binding to the next.
        View view;
        // findRequiredView searches source for the id and throws if it is absent, quoting the
        // description string; castView then checks the view really is a TextView, so a layout
        // lacking an id fails here rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.languageId, "field \'mLanguageTxt\'");
        target.mLanguageTxt = (TextView) finder.castView(view, R.id.languageId, "field \'mLanguageTxt\'");
        view = (View) finder.findRequiredView(source, R.id.versionTxtId, "field \'mVersionTxtId\'");
        target.mVersionTxtId = (TextView) finder.castView(view, R.id.versionTxtId, "field \'mVersionTxtId\'");
        // No listener is set on mNotificationSwitch here; SettingActivity.onCreate attaches its
        // change listener after loading the stored state.
        view = (View) finder.findRequiredView(source, R.id.switch_notification, "field \'mNotificationSwitch\'");
        target.mNotificationSwitch = (CompoundButton) finder.castView(view, R.id.switch_notification, "field \'mNotificationSwitch\'");
        // Row layouts are stored as plain View, so no cast is needed; they are kept because
        // setNotificationControlsEnabled disables them together with their switches.
        view = (View) finder.findRequiredView(source, R.id.notifyCenterLayoutId, "field \'mNotificationCenterLayout\' and method 'onClickNotifyCenterLayout'");
        target.mNotificationCenterLayout = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, and that gate is shared by every debounced listener, so a quick double tap on a
        // row toggles its switch only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // onClickNotifyCenterLayout toggles mNotificationCenter, which then notifies that
                // switch's own change listener.
                target.onClickNotifyCenterLayout(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.switch_notification_center, "field \'mNotificationCenter\'");
        target.mNotificationCenter = (CompoundButton) finder.castView(view, R.id.switch_notification_center, "field \'mNotificationCenter\'");
        view = (View) finder.findRequiredView(source, R.id.notifyCenterTxtId, "field \'mNotifyCenterTxt\'");
        target.mNotifyCenterTxt = (TextView) finder.castView(view, R.id.notifyCenterTxtId, "field \'mNotifyCenterTxt\'");
        view = (View) finder.findRequiredView(source, R.id.soundLayoutId, "field \'mNotificationSoundLayout\' and method 'onClickSoundLayout'");
        target.mNotificationSoundLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickSoundLayout(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.switch_sound, "field \'mNotificationSound\'");
        target.mNotificationSound = (CompoundButton) finder.castView(view, R.id.switch_sound, "field \'mNotificationSound\'");
        view = (View) finder.findRequiredView(source, R.id.notifySountTxtId, "field \'mNotifySountTxt\'");
        target.mNotifySountTxt = (TextView) finder.castView(view, R.id.notifySountTxtId, "field \'mNotifySountTxt\'");
        view = (View) finder.findRequiredView(source, R.id.vibrateLayoutId, "field \'mNotificationVibrateLayout\' and method 'onClickVibrateLayout'");
        target.mNotificationVibrateLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickVibrateLayout(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.switch_vibrate, "field \'mNotificationVibrate\'");
        target.mNotificationVibrate = (CompoundButton) finder.castView(view, R.id.switch_vibrate, "field \'mNotificationVibrate\'");
        view = (View) finder.findRequiredView(source, R.id.notifyVibrateTxtId, "field \'mNotifyVibrateTxt\'");
        target.mNotifyVibrateTxt = (TextView) finder.castView(view, R.id.notifyVibrateTxtId, "field \'mNotifyVibrateTxt\'");
        view = (View) finder.findRequiredView(source, R.id.switch_recv_img, "field \'mRecvImg\'");
        target.mRecvImg = (CompoundButton) finder.castView(view, R.id.switch_recv_img, "field \'mRecvImg\'");
        view = (View) finder.findRequiredView(source, R.id.switch_recv_audio, "field \'mRecvAudio\'");
        target.mRecvAudio = (CompoundButton) finder.castView(view, R.id.switch_recv_audio, "field \'mRecvAudio\'");
        // mImgQualityTxt keeps its layout text until an image size has been chosen and marked set.
        view = (View) finder.findRequiredView(source, R.id.imgQualityTxt, "field \'mImgQualityTxt\'");
        target.mImgQualityTxt = (TextView) finder.castView(view, R.id.imgQualityTxt, "field \'mImgQualityTxt\'");
        // From here on the ids are bound only for clicks: the view is not stored, so the
        // description names just the method.
        view = (View) finder.findRequiredView(source, R.id.multiLanguageId, "method \'onClickMultiLanguage\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // onClickMultiLanguage takes no parameter, so the clicked view is dropped.
                target.onClickMultiLanguage();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.myAccountLayoutId, "method \'onClickMyAccount\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickMyAccount();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.versionLayoutId, "method \'onClickVersion\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickVersion();
            }
        });
        // Logout passes through the same shared debounce, so a second tap in the same frame does
        // not run onLogOut twice.
        view = (View) finder.findRequiredView(source, R.id.btn_logout, "method \'onLogOut\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onLogOut();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.hichatStorageLayoutId, "method \'onClickClearHiChatStorage\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickClearHiChatStorage(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.feedBackLayoutId, "method \'onClickFeedBack\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickFeedBack(v);
            }
        });
        // The main notification row toggles mNotificationSwitch and then enables or greys out the
        // three sub-rows bound above.
        view = (View) finder.findRequiredView(source, R.id.notifyLayoutId, "method \'onClickNotifyLayout\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickNotifyLayout(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.audioLayoutId, "method \'onClickAudioLayout\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickAudioLayout(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imageLayoutId, "method \'onClickImageLayout\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickImageLayout(v);
            }
        });
        // Opens the image-size list; the chosen size later appears in mImgQualityTxt.
        view = (View) finder.findRequiredView(source, R.id.setImgQualityLayoutId, "method \'onSetImgQualityLayoutClick\'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onSetImgQualityLayoutClick(v);
            }
        });
    }

    /**
     * Clears exactly the 15 fields bind assigned; click-only views had no field, and the listeners
     * set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.mLanguageTxt = null;
        target.mVersionTxtId = null;
        target.mNotificationSwitch = null;
        target.mNotificationCenterLayout = null;
        target.mNotificationCenter = null;
        target.mNotifyCenterTxt = null;
        target.mNotificationSoundLayout = null;
        target.mNotificationSound = null;
        target.mNotifySountTxt = null;
        target.mNotificationVibrateLayout = null;
        target.mNotificationVibrate = null;
        target.mNotifyVibrateTxt = null;
        target.mRecvImg = null;
        target.mRecvAudio = null;
        target.mImgQualityTxt = null;
    }
}
