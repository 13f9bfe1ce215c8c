package com.cydedor.chat.main;

import com.cydedor.chat.base.BaseActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's open screens, in the order they were created: BaseActivity adds each one in onCreate
 * and removes it in onDestroy. The list may be read from other threads (package alarms) and
 * iterated while screens are finished, so it is copy-on-write.
 */
public final class ActivityStack {

    private static ActivityStack instance;

    public final List<BaseActivity> activities = new CopyOnWriteArrayList<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * The most recently created screen that is still open, or null when none is.
     */
    public BaseActivity getTopActivity() {
        BaseActivity top = null;
        for (BaseActivity activity : activities) {
            top = activity;
        }
        return top;
    }
}
