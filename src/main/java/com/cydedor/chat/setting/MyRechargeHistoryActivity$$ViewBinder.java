/*
 * Connects MyRechargeHistoryActivity to its layout. bind looks up the month grid, the record list,
 * the empty-history container and its text by id, and casts each into the activity's field. It
 * also attaches a listener holding this binder and the activity to the grid's item clicks. unbind
 * clears the four fields, but the item listener stays on the grid.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class MyRechargeHistoryActivity$$ViewBinder<T extends MyRechargeHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.gridViewId, "field 'mDateGrid' and method 'onClickItem'");
        t.mDateGrid = (GridView) finder.castView(view, R.id.gridViewId, "field 'mDateGrid'");
        ((AdapterView) view).setOnItemClickListener(new RechargeHistoryItemClickListener(this, t));
        t.mRechargeRecordList = (ListView) finder.castView((View) finder.findRequiredView(obj, R.id.listViewId, "field 'mRechargeRecordList'"), R.id.listViewId, "field 'mRechargeRecordList'");
        // The empty-history container is kept as a plain View, so it needs no cast.
        t.mNoHistoryView = (View) finder.findRequiredView(obj, R.id.rechargeNohistoryViewId, "field 'mNoHistoryView'");
        t.mNoHistoryTxt = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.rechargeNoHistoryTxtId, "field 'mNoHistoryTxt'"), R.id.rechargeNoHistoryTxtId, "field 'mNoHistoryTxt'");
    }

    @Override
    public void unbind(T t) {
        t.mDateGrid = null;
        t.mRechargeRecordList = null;
        t.mNoHistoryView = null;
        t.mNoHistoryTxt = null;
    }
}
