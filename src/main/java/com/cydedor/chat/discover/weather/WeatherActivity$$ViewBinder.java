/*
 * Binds WeatherActivity's views to its fields and click handlers through ButterKnife. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. It
 * also hooks the location label and the calendar view to onClickLoc and onClickCalendar, and
 * unbind clears the fields again. WeatherActivity.onCreate reads mPullToFreshView right after
 * setContentView, so bind must have run by then.
 */
package com.cydedor.chat.discover.weather;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.cydedor.chat.R;

public class WeatherActivity$$ViewBinder<T extends WeatherActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view, then castView
        // checks its type and names the field if the cast fails.
        View view;
        // findRequiredView throws when the id is absent from the source, and the description
        // string names the field and method in that error. A layout that drops any of these ids
        // therefore fails at bind time rather than later.
        view = (View) finder.findRequiredView(source, R.id.locTxt, "field 'mLocTxt' and method 'onClickLoc'");
        target.mLocTxt = finder.castView(view, R.id.locTxt, "field 'mLocTxt'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
        // still pending, so quick repeated taps run onClickLoc once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoc();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.dateTxt, "field 'mDateTxt'");
        target.mDateTxt = finder.castView(view, R.id.dateTxt, "field 'mDateTxt'");

        view = (View) finder.findRequiredView(source, R.id.meteorImgId, "field 'mMeteorImg'");
        target.mMeteorImg = finder.castView(view, R.id.meteorImgId, "field 'mMeteorImg'");

        view = (View) finder.findRequiredView(source, R.id.windDirTxtId, "field 'mWindDirTxt'");
        target.mWindDirTxt = finder.castView(view, R.id.windDirTxtId, "field 'mWindDirTxt'");

        view = (View) finder.findRequiredView(source, R.id.meteorTxtId, "field 'mMeteorTxt'");
        target.mMeteorTxt = finder.castView(view, R.id.meteorTxtId, "field 'mMeteorTxt'");

        view = (View) finder.findRequiredView(source, R.id.windPowerTxtId, "field 'mWindPowerTxt'");
        target.mWindPowerTxt = finder.castView(view, R.id.windPowerTxtId, "field 'mWindPowerTxt'");

        view = (View) finder.findRequiredView(source, R.id.windSpeedTxtId, "field 'mWindSpeedTxt'");
        target.mWindSpeedTxt = finder.castView(view, R.id.windSpeedTxtId, "field 'mWindSpeedTxt'");

        view = (View) finder.findRequiredView(source, R.id.waveHeightTxtId, "field 'mWaveHeightTxt'");
        target.mWaveHeightTxt = finder.castView(view, R.id.waveHeightTxtId, "field 'mWaveHeightTxt'");

        view = (View) finder.findRequiredView(source, R.id.visTxtId, "field 'mVisbilityTxt'");
        target.mVisbilityTxt = finder.castView(view, R.id.visTxtId, "field 'mVisbilityTxt'");

        view = (View) finder.findRequiredView(source, R.id.dateNextTxtId, "field 'mDateNextTxt'");
        target.mDateNextTxt = finder.castView(view, R.id.dateNextTxtId, "field 'mDateNextTxt'");

        view = (View) finder.findRequiredView(source, R.id.meteorNextImgId, "field 'mMeteorNextImg'");
        target.mMeteorNextImg = finder.castView(view, R.id.meteorNextImgId, "field 'mMeteorNextImg'");

        view = (View) finder.findRequiredView(source, R.id.dateNext2TxtId, "field 'mDateNext2Txt'");
        target.mDateNext2Txt = finder.castView(view, R.id.dateNext2TxtId, "field 'mDateNext2Txt'");

        view = (View) finder.findRequiredView(source, R.id.meteorNext2ImgId, "field 'mMeteorNext2Img'");
        target.mMeteorNext2Img = finder.castView(view, R.id.meteorNext2ImgId, "field 'mMeteorNext2Img'");

        view = (View) finder.findRequiredView(source, R.id.dateNext3TxtId, "field 'mDateNext3Txt'");
        target.mDateNext3Txt = finder.castView(view, R.id.dateNext3TxtId, "field 'mDateNext3Txt'");

        view = (View) finder.findRequiredView(source, R.id.meteorNext3ImgId, "field 'mMeteorNext3Img'");
        target.mMeteorNext3Img = finder.castView(view, R.id.meteorNext3ImgId, "field 'mMeteorNext3Img'");


        view = (View) finder.findRequiredView(source, R.id.pullToFreshViewId, "field 'mPullToFreshView'");
        target.mPullToFreshView = finder.castView(view, R.id.pullToFreshViewId, "field 'mPullToFreshView'");


        // The calendar view only gets a click handler and no field holds it, so unbind has nothing
        // to clear for it.
        view = (View) finder.findRequiredView(source, R.id.calendar, "method 'onClickCalendar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCalendar();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // All sixteen fields are nulled, but the listeners set in bind stay on the views. Any
        // later use of these fields in the activity throws NullPointerException.
        target.mLocTxt = null;
        target.mDateTxt = null;
        target.mMeteorImg = null;
        target.mWindDirTxt = null;
        target.mMeteorTxt = null;
        target.mWindPowerTxt = null;
        target.mWindSpeedTxt = null;
        target.mWaveHeightTxt = null;
        target.mVisbilityTxt = null;
        target.mDateNextTxt = null;
        target.mMeteorNextImg = null;
        target.mDateNext2Txt = null;
        target.mMeteorNext2Img = null;
        target.mDateNext3Txt = null;
        target.mMeteorNext3Img = null;
        target.mPullToFreshView = null;
    }
}
