/*
 * Shows an available update. onCreate reads the AppUpdateInfo and a language flag from the
 * arguments, and onViewCreated fills in the title, the version with its file size, and the
 * description in that language. A forced update makes the dialog uncancelable and hides the cancel
 * button. The confirm button reaches onCancelClicked, which checks for a network and then either
 * shows a toast or dismisses and passes the info to updateClickListener.
 */
package com.cydedor.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class UpdateDlg extends BaseDlgFragment {
   private AppUpdateInfo updateInfo;

   TextView descView;
   TextView versionView;
   OnUpdateClickListener updateClickListener;

   private boolean chineseMode;

   @Override
   public final void onCancelClicked(View view) {
      final ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
      // Only zero versus non-zero matters below: 1 for Wi-Fi, 2 or 3 for mobile, and 0 for
      // anything else, including a mobile network with blank extra info.
      int networkState = 0;
      if (null != netInfo) {
         int netType = netInfo.getType();
         if (netType == ConnectivityManager.TYPE_WIFI) {
            networkState = 1;
         } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            final String extraInfo = netInfo.getExtraInfo();
            if (null == extraInfo || extraInfo.trim().equals("")) {
               networkState = 0; //无网络
            } else {
               networkState = extraInfo.toLowerCase().equals("cmnet") ? 3 : 2;//cmnet为3,其他移动网络为2
            }
         } else {
            networkState = 0;
         }
      }

      final boolean hasNetwork = 0 != networkState;

      if (!hasNetwork) {
         String tip = getString(StringRes.noNetworkTip);
         // Cancels the previous toast so repeated taps replace it instead of queueing.
         if(toast !=null) toast.cancel();
         toast = Toast.makeText(getContext(),tip,Toast.LENGTH_SHORT);
         toast.show();
         return;
      }
      dismiss();
      // updateClickListener must be set before the user can confirm.
      updateClickListener.onUpdateClicked(updateInfo);
   }

   @Override
   public final boolean isExtraButtonShown() {
      return true;
   }

   @Override
   public final View createContentView() {
      return LayoutInflater.from(getActivity()).inflate(LayoutRes.layoutUpdate, null);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Arguments must be set; a missing key_data leaves updateInfo null, and onViewCreated fails
      // on it.
      updateInfo = (AppUpdateInfo) getArguments().getSerializable("key_data");
      chineseMode = getArguments().getBoolean("key_is_chinese", false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // super adds the inflated update layout first, so the version and description views can be
      // found after it.
      super.onViewCreated(view, savedInstanceState);
      versionView = (TextView) view.findViewById(IdRes.versionView);
      descView = (TextView) view.findViewById(IdRes.descView);

      titleView.setText(R.string.appupdate_tip_title);
      final String sizeText = Formatter.formatFileSize(getActivity(), updateInfo.fileSize);
      versionView.setText(getString(StringRes.updateTitle, updateInfo.newVersion, sizeText));

      final String desc = chineseMode ? updateInfo.updateDesc : updateInfo.updateDescEng;
      descView.setText(getString(StringRes.updateDescText, desc));
      confirmButton.setText(StringRes.updateButtonText);

      setCancelable(!updateInfo.forceUpdate);
      // INVISIBLE keeps the cancel button's space in the footer.
      cancelButton.setVisibility(updateInfo.forceUpdate ? View.INVISIBLE : View.VISIBLE);
   }

   public interface OnUpdateClickListener {
      void onUpdateClicked(AppUpdateInfo info);
   }
}
