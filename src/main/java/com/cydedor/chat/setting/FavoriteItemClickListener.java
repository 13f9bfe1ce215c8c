/*
 * Acts on the entry picked from the long-press menu for one favorite message, calling back into
 * FavoritesActivity through the long-click listener that built it.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.base.ListDialogFragment.OnItemClickListener;
import com.cydedor.chat.message.data.MessageData;

final class FavoriteItemClickListener implements OnItemClickListener
{
    final FavoriteLongClickListener parent;
    final MessageData message;
    
    FavoriteItemClickListener(final FavoriteLongClickListener parent, final MessageData message) {
        this.parent = parent;
        this.message = message;
    }
    
    @Override
    public final void onClick(final int n) {
        // Indices follow the menu order built in FavoriteLongClickListener: 0 forwards and 1
        // removes the favorite, and any other index does nothing.
        switch (n) {
            default: {
                return;
            }
            case 0: {
                this.parent.activity.forwardMessage(this.message);
                return;
            }
            case 1: {
                this.parent.activity.removeFavorite(this.message);
                return;
            }
        }
    }
}
