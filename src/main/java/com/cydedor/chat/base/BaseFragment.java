/*
 * Base for the app's fragments. It registers with the EventBus for its lifetime and binds
 * ButterKnife fields once its view exists. It forwards progress calls to the host activity when
 * that host is a BaseActivity.
 */
package com.cydedor.chat.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * The tag is the subclass name with a fixed suffix.
     */
    public String logTag = getClass().getSimpleName()+ "dev";

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity.
     */
    public final void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }

    public final void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected final void logDebug(String message) {
        Log.d(logTag, message);
    }

    /**
     * Progress shown from a fragment is always cancelable, and nothing happens without a
     * BaseActivity host.
     */
    public final void showProgress(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress(message, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate ");
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy ");
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * This empty default gives the registration in onCreate a subscriber method; subclasses
     * override it to react to events.
     */
    public void onEventMainThread(Object event) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }
}
