/*
 * Recomputes whether the register button is enabled on every text change in the registration
 * fields; only onTextChanged does any work.
 */
package com.cydedor.chat.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cydedor.chat.utils.EditTextUtil;

final class RegisterTextWatcher implements TextWatcher {
    private final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Type 1 also requires a pin, type 2 does not, and for any other type the button keeps its
        // current state. For example, in type 1 with every field filled except the pin, the button
        // stays disabled.
        switch (activity.registerType) {
            case 1:
                activity.mRegisterBtn.setEnabled(EditTextUtil.isNotEmpty(activity.mNickNameEdit)
                        && EditTextUtil.isNotEmpty(activity.mAccountEdit)
                        && EditTextUtil.isNotEmpty(activity.mPasswordEdit)
                        && EditTextUtil.isNotEmpty(activity.mPasswordConfirmEdit)
                        && EditTextUtil.isNotEmpty(activity.mPinEdit));
                break;
            case 2:
                activity.mRegisterBtn.setEnabled(EditTextUtil.isNotEmpty(activity.mNickNameEdit)
                        && EditTextUtil.isNotEmpty(activity.mAccountEdit)
                        && EditTextUtil.isNotEmpty(activity.mPasswordEdit)
                        && EditTextUtil.isNotEmpty(activity.mPasswordConfirmEdit));
                break;
            default:
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
