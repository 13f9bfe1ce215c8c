/*
 * Holds the views of one navigation bar tab and redraws the tab from the NaviBar's icon and title
 * lists. updateSelected reads the tab's index from the item view's tag. That tag must therefore be
 * an Integer before updateSelected is called.
 */
package com.cydedor.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydedor.chat.R;

public final class NaviBarTabHolder {
  public TextView countView;
  public ImageView hintView;
  public ImageView iconView;
  public View itemView;
  public TextView titleView;
  final NaviBar navBar;

  public NaviBarTabHolder(NaviBar navBar, View itemView) {
    this.navBar = navBar;
    this.itemView = itemView;
    this.iconView = (ImageView) itemView.findViewById(R.id.naviBarTabItemImgId);
    this.titleView = (TextView) itemView.findViewById(R.id.naviBarTabItemTxtId);
    this.countView = (TextView) itemView.findViewById(R.id.naviBarTabItemCountTxtId);
    this.hintView = (ImageView) itemView.findViewById(R.id.naviBarTabItemHintImgId);
    // The count badge starts hidden.
    this.countView.setVisibility(View.GONE);
  }

  public final void setTitleRes(int resId) {
    // Zero or negative ids are skipped, leaving the current title text in place.
    if(resId > 0) {
      this.titleView.setText(resId);
    }
  }

  public final void updateSelected(boolean isSelected) {
    // Unboxing a missing tag throws NullPointerException.
    int index = (Integer) itemView.getTag();
    // Takes the selected or normal icon for this index; for example, tag 2 with isSelected false
    // takes entry 2 of normalIcons.
    int resId = (isSelected ? navBar.selectedIcons:navBar.normalIcons).get(index);
    iconView.setImageResource(resId);
    titleView.setSelected(isSelected);
    setTitleRes(navBar.titleResIds.get(index));
  }
}
