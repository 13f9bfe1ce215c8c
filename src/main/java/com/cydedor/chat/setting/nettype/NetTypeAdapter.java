/*
 * Renders NetTypeItem rows for the network-type dialog. getLayoutRes names the row layout and
 * createViewHolder wraps each row view in a ViewHolder. The holder's bind sets the icon and label
 * from the item's resource ids.
 */
package com.cydedor.chat.setting.nettype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.BaseViewHolderAdapter;
import com.cydedor.chat.base.adapter.ItemViewHolder;

public final class NetTypeAdapter extends BaseViewHolderAdapter<NetTypeItem> {
  /**
   * Every view type uses the same row layout, so viewType is ignored.
   */
  @Override public final int getLayoutRes(int viewType) {
    return R.layout.net_type_item;
  }

  @Override public final ItemViewHolder<NetTypeItem> createViewHolder(int viewType, View view) {
    return new ViewHolder(this, view);
  }

  /**
   * The annotated fields are package-private, not private, so the view binder class in the same
   * package can assign them.
   */
  static class ViewHolder extends ItemViewHolder {
    @Bind(R.id.typeImgId) ImageView typeImg;
    @Bind(R.id.list_dialog_fragment_list_item_text) TextView typeTxt;

    final NetTypeAdapter adapter;

    public ViewHolder(NetTypeAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
    }

    /**
     * The cast expects a NetTypeItem; any other item type throws ClassCastException.
     */
    @Override public final void bind(Object o) {
      NetTypeItem netTypeItem = (NetTypeItem) o;
      typeImg.setImageResource(netTypeItem.iconRes);
      typeTxt.setText(netTypeItem.textRes);
    }
  }
}
