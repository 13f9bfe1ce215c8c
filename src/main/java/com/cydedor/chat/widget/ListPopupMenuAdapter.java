/*
 * Builds the popup menu's rows from its owner's items and icons arrays. It reads those fields on
 * every call, so the rows follow whatever arrays the owner holds at that moment.
 */
package com.cydedor.chat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydedor.chat.R;

final class ListPopupMenuAdapter extends BaseAdapter {
  final ListPopupMenu owner;

  ListPopupMenuAdapter(ListPopupMenu owner) {
    super();
    this.owner = owner;
  }

  private String getItemText(int position) {
    return this.owner.items[position];
  }

  @Override
  public final int getCount() {
    String[] asString = this.owner.items;
    // A null items array gives an empty list rather than an error.
    return asString == null ? 0:asString.length;
  }

  @Override
  public final Object getItem(int position) {
    return getItemText(position);
  }

  @Override
  public final long getItemId(int position) {
    return (long)position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if(convertView == null) {
      // A new row is inflated only when no recycled view is offered; otherwise the given view is
      // refilled.
      convertView = this.owner.inflater.inflate(this.owner.itemLayoutId, null);
    }
    TextView listPopupMenuText = (TextView)((convertView).findViewById(this.owner.itemTextId));
    listPopupMenuText.setText(getItemText(position));
    if (owner.icons != null) {
		// When icons is set it must have an entry for every position, or this index throws
		// ArrayIndexOutOfBoundsException.
		int opt = owner.icons[position];
		ImageView listPopupMenuImg = ((ImageView)((convertView)
						.findViewById(R.id.listPopupMenuImg)));
		listPopupMenuImg.setImageResource(opt);
	}

    return convertView;
  }
}
