/*
 * ButterKnife binder for AquaticAdapter.ViewHolder. bind looks up the row's five views by id and
 * stores them in the holder's matching fields, and unbind clears those fields again.
 */
package com.cydedor.chat.discover.aquatic;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class AquaticAdapter$ViewHolder$$ViewBinder<T extends AquaticAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, final Object source) {
        // findRequiredView throws when the id is absent, naming the field in its message. castView
        // throws when the view does not fit the field's type.
        target.mFishTitle = finder.castView((View) finder.findRequiredView(source, R.id.titleTxtId, "field 'mFishTitle'"), R.id.titleTxtId, "field 'mFishTitle'");
        target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.priceTxtId, "field 'mPrice'"), R.id.priceTxtId, "field 'mPrice'");
        target.mType = finder.castView((View) finder.findRequiredView(source, R.id.typeImgId, "field 'mType'"), R.id.typeImgId, "field 'mType'");
        target.mArea = finder.castView((View) finder.findRequiredView(source, R.id.areaTxtId, "field 'mArea'"), R.id.areaTxtId, "field 'mArea'");
        target.mTime = finder.castView((View) finder.findRequiredView(source, R.id.timeTxtId, "field 'mTime'"), R.id.timeTxtId, "field 'mTime'");
    }

    @Override
    public void unbind(final T target) {
        // Clearing the fields stops the holder from keeping references to the row's views.
        target.mFishTitle = null;
        target.mPrice = null;
        target.mType = null;
        target.mArea = null;
        target.mTime = null;
    }
}
