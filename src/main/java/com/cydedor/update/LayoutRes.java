/*
 * Names the layout resources for the base screen, the dialog frame and the update content.
 */
package com.cydedor.update;

final public class LayoutRes {
   public static final int layoutBase = R.layout.base;
   public static final int layoutDlg = R.layout.dialog_content_container;
   public static final int layoutUpdate = R.layout.layout_update;
}
