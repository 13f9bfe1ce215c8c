/*
 * Binds ResetPswActivity's views to its fields by id and wires its two click handlers; unbind
 * clears the same eight fields. Each findRequiredView call carries a description naming the field
 * and method, so a missing view fails with a message that identifies it, and castView converts the
 * view to the field's type.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class ResetPswActivity$$ViewBinder<T extends ResetPswActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mAccountEdit = finder.castView(finder.findRequiredView(source, R.id.accountNumEdit, "field 'mAccountEdit'"), R.id.accountNumEdit, "field 'mAccountEdit'");
        target.mPwdNewEdt = finder.castView(finder.findRequiredView(source, R.id.newPwdEdit, "field 'mPwdNewEdt'"), R.id.newPwdEdit, "field 'mPwdNewEdt'");
        target.mPinEdit = finder.castView(finder.findRequiredView(source, R.id.pinEdit, "field 'mPinEdit'"), R.id.pinEdit, "field 'mPinEdit'");
        View view;
        view = finder.findRequiredView(source, R.id.getPinBtn, "field 'mGetPinBtn' and method 'onGetPinClick'");
        target.mGetPinBtn = finder.castView(view, R.id.getPinBtn, "field 'mGetPinBtn'");
        // The get-pin view is both stored and given a GetPinClickListener, so its clicks reach
        // onGetPinClick.
        view.setOnClickListener(new GetPinClickListener(this, target));
        target.mNewPswLayout = finder.findRequiredView(source, R.id.newPswLayoutId, "field 'mNewPswLayout'");
        target.mPinLayout = finder.findRequiredView(source, R.id.pinLayoutId, "field 'mPinLayout'");
        view = finder.findRequiredView(source, R.id.accountPrefixTxtId, "field 'mAccountPrefixTxt' and method 'onAccountPrefixClick'");
        target.mAccountPrefixTxt = finder.castView(view, R.id.accountPrefixTxtId, "field 'mAccountPrefixTxt'");
        // Likewise the prefix view gets an AccountPrefixClickListener that calls
        // onAccountPrefixClick.
        view.setOnClickListener(new AccountPrefixClickListener(this, target));
        target.mTypeBtn = finder.castView(finder.findRequiredView(source, R.id.btn_type, "field 'mTypeBtn'"), R.id.btn_type, "field 'mTypeBtn'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here; a field added to bind must also be nulled in
        // unbind.
        target.mAccountEdit = null;
        target.mPwdNewEdt = null;
        target.mPinEdit = null;
        target.mGetPinBtn = null;
        target.mNewPswLayout = null;
        target.mPinLayout = null;
        target.mAccountPrefixTxt = null;
        target.mTypeBtn = null;
    }
}
