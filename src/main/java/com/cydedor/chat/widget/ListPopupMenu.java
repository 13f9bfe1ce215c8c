/*
 * Shows a list of strings, with optional icons, in a popup window and reports which row was
 * tapped. The constructor inflates the list layout and hooks up a ListPopupMenuAdapter. That
 * adapter reads items, icons, inflater and the item layout ids straight from this object's package
 * fields. The constructor also registers this popup as the list's click listener. A tap forwards
 * the row position to the dialog-style listener and closes the popup.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydedor.chat.R;

/**
 * A custom popup menu built from layout resources; it supports text and icons.
 */
public final class ListPopupMenu extends PopupWindow implements
				AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private DialogInterface.OnClickListener listener;
	LayoutInflater inflater;
	/**
	 * Optional icon resource ids, indexed by item position; when set, the array needs at least as
	 * many entries as items.
	 */
	int[] icons;
	private View mAnchorView;
	private ListView listView;
	private ListPopupMenuAdapter adapter;
	int itemLayoutId;
	int itemTextId;
	String[] items;

	public ListPopupMenu(Context context, View anchor,
					int[] icons, String[] aitems, DialogInterface.OnClickListener listener) {
		this(context, anchor, aitems, listener);
		// Set after the chained constructor has built the adapter. This works because the adapter
		// reads icons only when it builds row views.
		this.icons = icons;
	}
	
	private ListPopupMenu(Context context, View anchor, String[] aitems, DialogInterface.OnClickListener listener) {
		super(context);
		this.mAnchorView = anchor;
		items = aitems;
		itemLayoutId = R.layout.list_pop_menu_item;
		itemTextId = R.id.listPopupMenuText;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_pop_menu, null);
		listView = (ListView) view.findViewById(R.id.listview);
		int width = context.getResources().getDimensionPixelOffset(
						R.dimen.list_popupwindow_width);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.listener = listener;
		setInputMethodMode(INPUT_METHOD_NEEDED);
		adapter = new ListPopupMenuAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemSelectedListener(this);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
	}


	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
		if (null != listener) {
			// There is no dialog, so the DialogInterface argument is null; the position indexes
			// into items.
			listener.onClick(null, position);
		}
		dismiss();
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
		
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}


	@Override
	public final void showAtLocation(View parent, int gravity, int x, int y) {
		// Works as a toggle: a call while the popup is visible dismisses it instead of moving it.
		if (isShowing()) {
			dismiss();
		} else {
			super.showAtLocation(parent, gravity, x, y);
			// Focus is set again and applied with update after showing, so the list can take
			// input.
			setFocusable(true);
			update();
		}
	}
	
}
