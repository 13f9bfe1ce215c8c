package com.cydedor.chat.message.adapter;

/**
 * Called after each toggle with the list size and the number of checked rows.
 */
public interface ChatStorageAdapter$OnSelectListener {
	public void onSelected(int totalCount, int selectedCount);
}
