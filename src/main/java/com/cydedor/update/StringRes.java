/*
 * Re-exports four string resource ids from the generated R class under shorter constant names.
 */
package com.cydedor.update;

final public class StringRes {
   public static final int noNetworkTip = R.string.appupdate_no_network;
   public static final int updateTitle = R.string.appupdate_update_title;
   public static final int updateDescText = R.string.appupdate_update_desc;
   public static final int updateButtonText = R.string.appupdate_update_button;
}
