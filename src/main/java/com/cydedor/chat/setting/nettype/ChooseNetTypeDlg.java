/*
 * Shows a titled dialog that lists two network types and applies the one the user picks.
 * newInstance stores an optional listener, and onCreate builds the item list. onCreateView
 * inflates the layout and shows the title. onViewCreated then attaches a NetTypeAdapter over the
 * items and a NetTypeItemClickListener, which sets the satellite flag, calls the listener with the
 * row index and dismisses the dialog. Row order is significant, because the click handler treats
 * index 0 as internet and any other index as satellite.
 */
package com.cydedor.chat.setting.nettype;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseNetTypeDlg extends DialogFragment {

  /**
   * Built in onCreate, which runs before onViewCreated, so the list is ready when the adapter
   * receives it.
   */
  private List<NetTypeItem> types;

  LinearLayout titleLayout;
  TextView titleTxt;
  ListView listView;

  /**
   * Package-private so NetTypeItemClickListener can read it. It may be null: it is set only by
   * newInstance, and the click handler checks it before the call.
   */
  ChooseNetTypeDlg.OnItemClickListener itemClickListener;

  public static ChooseNetTypeDlg newInstance(ChooseNetTypeDlg.OnItemClickListener listener) {
    ChooseNetTypeDlg dialog = new ChooseNetTypeDlg();
    dialog.itemClickListener = listener;
    return dialog;
  }

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them.
   */
  public ChooseNetTypeDlg() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    types = new ArrayList<>();
    // Index 0 must stay the internet row and index 1 the satellite row, matching the position test
    // in NetTypeItemClickListener.
    types.add(new NetTypeItem(R.drawable.usage_nor, R.string.type_internet));
    types.add(new NetTypeItem(R.drawable.usage_sat, R.string.type_sat));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must run before the dialog's content view is set, which DialogFragment does only after
    // onCreateView returns.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Inflate the layout to use as dialog or embedded fragment
    View mainView = inflater.inflate(R.layout.list_dialog_fragment, null);

    // The views are looked up by id here, so all three are non-null before they are used below.
    listView = (ListView) mainView.findViewById(R.id.list_dialog_listview);
    titleLayout = (LinearLayout) mainView.findViewById(R.id.titleLayout);
    titleTxt = (TextView) mainView.findViewById(R.id.titleTxt);
    ButterKnife.bind(this, mainView);

    titleLayout.setVisibility(View.VISIBLE);
    titleTxt.setText(R.string.choose_network_type);

    return mainView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Releases the ButterKnife binding made in onCreateView when the view hierarchy goes away.
    ButterKnife.unbind(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Done here rather than in onCreateView because it needs both the inflated listView and the
    // types list from onCreate.
    NetTypeAdapter adapter = new NetTypeAdapter();
    adapter.setItems(types);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new NetTypeItemClickListener(this));
  }

  /**
   * Receives the index of the clicked row: 0 for internet, 1 for satellite.
   */
  public interface OnItemClickListener {
    void onClick(int position);
  }

}
