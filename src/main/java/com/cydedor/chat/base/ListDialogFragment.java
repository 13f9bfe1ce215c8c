/*
 * Dialog that lists strings with an optional title and reports the tapped index to an
 * OnItemClickListener. Title and items go through the saved-state bundle so a re-created dialog
 * can rebuild its list. onCreateView sets up the title row, and onViewCreated attaches an
 * ArrayAdapter and a ListDialogItemClickListener to the list.
 */
package com.cydedor.chat.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

import java.util.ArrayList;
import java.util.List;

public class ListDialogFragment extends DialogFragment {

    OnItemClickListener itemClickListener;
    ListView listView;
    LinearLayout titleLayout;
    TextView titleText;
    private List<String> items;
    private String title;  // 标题

    /**
     * items must be non-null by the time the view is created. A fragment re-created by the
     * FragmentManager gets the title and items back from its saved state, but not the listener, so
     * a click then only closes it.
     */
    public static ListDialogFragment newInstance(String title, List<String> items, OnItemClickListener listener) {
        ListDialogFragment f = new ListDialogFragment();
        f.items = items;
        f.title = title;
        f.itemClickListener = listener;
        return f;
    }

    /**
     * Untitled variant; the null title hides the title row.
     */
    public static ListDialogFragment newInstance(List<String> items, OnItemClickListener listener) {
        return newInstance(null, items, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote, before the view is built.
            items = savedInstanceState.getStringArrayList("items");
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies into an ArrayList because the bundle stores only that list type; null items would
        // throw here.
        outState.putStringArrayList("items", new ArrayList<>(items));
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the dialog gets its content view, since window features cannot be
        // requested later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.list_dialog_fragment, null);
        listView = (ListView) view.findViewById(R.id.list_dialog_listview);
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        titleText = (TextView)view.findViewById(R.id.titleTxt);
        // The views are already found by hand above; onDestroyView undoes this binding.
        ButterKnife.bind(this, view);

        // 设置标题
        titleLayout.setVisibility(org.apache.commons.lang.StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleText.setText(title);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each string fills the text view with the given id inside one row layout. The adapter
        // wraps the items list itself, so later changes to that list show only after the adapter
        // is refreshed.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dialog_fragment_list_item, R.id.list_dialog_fragment_list_item_text, items));
        listView.setOnItemClickListener(new ListDialogItemClickListener(this));
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }
}
