/*
 * Connects MyRechargeActivity to its layout. bind finds each required view by id and casts it into
 * the activity's field. It also wires the grid items, the recharge button and the contact chooser
 * to listener objects that hold both this binder and the activity. unbind clears the four view
 * fields but leaves the listeners attached.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;
import com.cydedor.chat.widget.PaySelectView;

public class MyRechargeActivity$$ViewBinder<T extends MyRechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // The same view serves both a field and a listener, so it is looked up once and reused.
        // The description string names both in the error reported when the id is absent.
        View view = (View) finder.findRequiredView(obj, R.id.gridViewId, "field 'mRechargeMoneyGrid' and method 'onClickItem'");
        t.mRechargeMoneyGrid = (GridView) finder.castView(view, R.id.gridViewId, "field 'mRechargeMoneyGrid'");
        ((AdapterView) view).setOnItemClickListener(new MyRechargeItemClickListener(this, t));
        t.mRechargeIdEdt = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.rechargeIdEdt, "field 'mRechargeIdEdt'"), R.id.rechargeIdEdt, "field 'mRechargeIdEdt'");
        t.mPaySelectView = (PaySelectView) finder.castView((View) finder.findRequiredView(obj, R.id.paySelectView, "field 'mPaySelectView'"), R.id.paySelectView, "field 'mPaySelectView'");
        view = (View) finder.findRequiredView(obj, R.id.btn_recharge, "field 'mRechargeBtn' and method 'onRechargeClick'");
        t.mRechargeBtn = (Button) finder.castView(view, R.id.btn_recharge, "field 'mRechargeBtn'");
        view.setOnClickListener(new MyRechargeRechargeClickListener(this, t));
        ((View) finder.findRequiredView(obj, R.id.contactSelectId, "method 'onClick'")).setOnClickListener(new MyRechargeClickListener(this, t));
    }

    @Override
    public void unbind(T t) {
        t.mRechargeMoneyGrid = null;
        t.mRechargeIdEdt = null;
        t.mPaySelectView = null;
        t.mRechargeBtn = null;
    }
}
