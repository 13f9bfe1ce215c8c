/*
 * Dismisses the held dialog fragment on click; BaseDlgFragment puts it on the cancel button.
 */
package com.cydedor.update;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
   final BaseDlgFragment fragment;
   DismissClickListener(BaseDlgFragment fragment) {
      this.fragment = fragment;
   }
   @Override
   public final void onClick(View view) {
      fragment.dismiss();
   }
}
