/*
 * Forwards clicks to the held fragment's onCancelClicked; BaseDlgFragment puts it on the confirm
 * button.
 */
package com.cydedor.update;

import android.view.View;

final class DlgClickForwarder implements View.OnClickListener {
   final BaseDlgFragment fragment;
   DlgClickForwarder(BaseDlgFragment fragment) {
      this.fragment = fragment;
   }
   @Override
   public final void onClick(View view) {
      fragment.onCancelClicked(view);
   }
}
