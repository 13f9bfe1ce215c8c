/*
 * Builds a contact search result row by inflating its layout into itself. It exposes the name and
 * avatar views for callers to fill.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydedor.chat.R;

public class SearchContactItemView extends LinearLayout {

	public TextView nameView;
	public AvatarImageView avatarView;
	
	public SearchContactItemView(Context context) {
		this(context, null);
	}

	public SearchContactItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the layout to this view and returns this view, so the
		// lookups search the row itself.
		View contentView = inflater.inflate(R.layout.search_contact_item, this);
		nameView = (TextView) contentView.findViewById(R.id.name);
		avatarView = (AvatarImageView) contentView.findViewById(R.id.avatar);
	}
}
