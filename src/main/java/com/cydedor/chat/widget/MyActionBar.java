/*
 * Custom title bar with a back arrow, a title, a strip of text actions, a strip of image actions,
 * a title image area, and a search box that replaces all of these while it is active. Actions are
 * added as inflated views wrapped in Action objects, and each Action's state tells removeAction
 * which container to take the view out of. enableSearchWithHint switches between title mode and
 * search mode and handles registering the single TextWatcher on the search field. Clicks on the
 * back arrow go to backClickListener, and the clear button empties the search text.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;

public class MyActionBar extends LinearLayout implements View.OnClickListener {
    public LinearLayout titleImgContainer;
    LinearLayout imgContainer;
    LinearLayout textContainer;
    public TextView titleTextView;
    RelativeLayout searchLayout;
    public EditText searchEdit;

    public View backArrowLayout;
    View searchClearView;

    public View.OnClickListener backClickListener;

    private boolean searchMode = false;
    private TextWatcher searchWatcher;

    public MyActionBar(Context context) {
        this(context, null);
    }

    public MyActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.myactionbar, this);
        // Every field below is assigned explicitly by findViewById after this call.
        ButterKnife.bind(this, this);

        titleImgContainer = (LinearLayout) findViewById(R.id.titleImgContainer);
        imgContainer = (LinearLayout) findViewById(R.id.imgContainer);
        textContainer = (LinearLayout) findViewById(R.id.textContainer);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        searchLayout = (RelativeLayout) findViewById(R.id.actionbarSearchLayout);
        searchEdit = (EditText) findViewById(R.id.actionbarSearchEdit);
        backArrowLayout = findViewById(R.id.backArrowLayout);
        searchClearView = findViewById(R.id.actionbarSearchClear);
        // The bar handles both of these clicks itself and tells them apart in onClick by comparing
        // view identity.
        backArrowLayout.setOnClickListener(this);
        searchClearView.setOnClickListener(this);
    }

    private void toggleSearchLayout(boolean opened) {
        if (opened) {
            searchLayout.setVisibility(View.VISIBLE);
            imgContainer.setVisibility(View.GONE);
            textContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            titleImgContainer.setVisibility(View.GONE);
            return;
        }
        searchLayout.setVisibility(View.GONE);
        imgContainer.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        titleImgContainer.setVisibility(View.VISIBLE);
    }

    /**
     * imgId is a background drawable for the text, and 0 clears the background, as
     * addTextActionFromRes passes. The Action's state is left as Action sets it; removeAction
     * treats state 0 as the text strip.
     */
    public final Action addTextAction(String text, int imgId) {
        View actionView = inflate(getContext(), R.layout.text_action, null);
        Action action = new Action(actionView);
        TextView textView = (TextView) actionView.findViewById(R.id.text);
        textView.setText(text);
        ((TextView) actionView.findViewById(R.id.text)).setBackgroundResource(imgId);
        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, so each action is as wide as
        // its content and fills the bar's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        textContainer.addView(actionView, params);
        return action;
    }

    public final void setTitle(int title) {
        titleTextView.setText(title);
    }

    public final void removeAction(Action action) {
        LinearLayout container;
        // State 0 selects the text strip, 1 the image strip and 2 the title image area; any other
        // value does nothing. ViewGroup ignores removal of a view that is not its child.
        switch (action.state) {
            case 0:
                container = this.textContainer;
                break;
            case 1:
                container = this.imgContainer;
                break;
            case 2:
                titleImgContainer.removeView(action.view);
                return;
            default:
                return;
        }
        container.removeView(action.view);
    }

    public final void enableSearch(boolean enable, TextWatcher watcher) {
        // Passes an empty hint and an empty filter, so enabling also clears any text already
        // typed.
        enableSearchWithHint(enable, watcher, "", "");
    }

    public final void enableSearchWithHint(boolean enable, TextWatcher watcher, String hint, String filter) {
        if (hint == null) {
            hint = "";
        }

        searchMode = enable;
        if (searchMode) {
            // The old watcher is detached before it is replaced. The new one is removed before it
            // is added, so passing the same watcher twice still registers it only once.
            if (searchWatcher != null) {
                searchEdit.removeTextChangedListener(searchWatcher);
            }
            searchWatcher = watcher;
            if (searchWatcher != null) {
                searchEdit.removeTextChangedListener(searchWatcher);
                searchEdit.addTextChangedListener(searchWatcher);
            }

            searchEdit.setHint(hint);
            // setText runs after the watcher is attached, so the watcher receives the filter text
            // as a change.
            searchEdit.setText(filter);

            toggleSearchLayout(true);
        } else {
            // Disabling detaches the watcher but keeps the reference, so the next enable detaches
            // it again without effect.
            if (searchWatcher != null) {
                searchEdit.removeTextChangedListener(searchWatcher);
            }
            // toggleSearchLayout(false) then applies the same visibilities and also shows
            // titleImgContainer.
            searchLayout.setVisibility(View.GONE);
            imgContainer.setVisibility(View.VISIBLE);
            textContainer.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
            toggleSearchLayout(false);
        }
    }

    public final Action addTextActionFromRes(int strId) {
        return addTextAction(getResources().getString(strId), 0);
    }

    public final Action addImageAction(int resId) {
        View actionView = inflate(getContext(), R.layout.img_action, null);
        Action action = new Action(actionView);
        // Marks the action so that removeAction looks for it in imgContainer.
        action.state = 1;
        ((ImageView) actionView.findViewById(R.id.img)).setImageResource(resId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        imgContainer.addView(actionView, params);
        return action;
    }

    @Override
    public void onClick(View v) {
        // Back clicks do nothing while backClickListener is unset.
        if (v == backArrowLayout) {
            if (backClickListener != null) {
                backClickListener.onClick(v);
                return;
            }
            return;
        }
        if (v == searchClearView) {
            searchEdit.setText("");
        }
    }
}
