/*
 * Describes one pager tab: a title, plus the fragment class and argument Bundle that TabsAdapter
 * uses to create its page.
 */
package com.cydedor.chat.base.adapter;

import android.os.Bundle;

public final class FragmentTabItem {

    /* package */ final Class<?> fragmentClass;
    /* package */ final Bundle arguments;

    private final String title;

    public FragmentTabItem(String title,Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.arguments = args;
    }
}
