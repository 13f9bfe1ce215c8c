/*
 * Places each activity's content inside a shared layout that holds a MyActionBar above a content
 * container. onCreate inflates that layout and wires the back click to an
 * ActivityBackClickListener. Every setContentView overload then adds the given view to the
 * container and passes the outer layout up to BaseActivity, so onCreate must run before any of
 * them.
 */
package com.cydedor.chat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydedor.chat.R;
import com.cydedor.chat.widget.MyActionBar;

public class ActionBarActivity extends BaseActivity {

    public MyActionBar actionBar;
    private ViewGroup contentContainer;
    private View actionBarRootView;

    /**
     * Returns the wrapper root, not the passed view, so the superclass installs the action bar
     * layout as the window content.
     */
    private View wrapContentView(View view) {
        contentContainer.addView(view);
        return actionBarRootView;
    }

    public final void setActionBarTitle(String title) {
        actionBar.titleTextView.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加布局
        actionBarRootView = LayoutInflater.from(this)
                .inflate(R.layout.action_bar_activity, null);
        contentContainer = (ViewGroup) actionBarRootView.findViewById(R.id.content);
        actionBar = (MyActionBar) actionBarRootView.findViewById(R.id.actionbar);
        actionBar.backClickListener = new ActivityBackClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrapContentView(getLayoutInflater().inflate(layoutResID, null)));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapContentView(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params apply to the wrapper root, not to the passed view.
        super.setContentView(wrapContentView(view), params);
    }

    @Override
    public void setTitle(int titleId) {
        actionBar.setTitle(titleId);
    }
}
