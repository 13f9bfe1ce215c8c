/*
 * Opens a two-entry menu when a row in the favorites list is long-pressed. It looks up the row in
 * the activity's adapter and, for message rows only, shows a ListDialogFragment whose choices go
 * to FavoriteItemClickListener.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.MessageData;

import java.util.ArrayList;
import java.util.List;

final class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener
{
    final FavoritesActivity activity;
    
    FavoriteLongClickListener(final FavoritesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Object item = this.activity.adapter.getItem(n);
        // Rows whose item is not MessageData, including a null item, get no menu.
        if (!(item instanceof MessageData)) {
            return false;
        }
        final MessageData message = (MessageData)item;
        // The order of entries fixes the indices FavoriteItemClickListener checks: forward is 0
        // and delete is 1.
        final List<String> list = new ArrayList<String>();
        list.add(this.activity.getString(R.string.forward));
        list.add(this.activity.getString(R.string.delete));
        ListDialogFragment.newInstance(list, new FavoriteItemClickListener(this, message)).show(this.activity.getSupportFragmentManager(), "ListDialogFragment");
        // Both paths return false, so the long press is reported as not consumed.
        return false;
    }
}
