/*
 * Frames subclass content in a shared dialog layout with a title, a content container and a footer
 * with confirm and cancel buttons. The steps run in lifecycle order. onCreate sets the frameless
 * style and loads the show animation, onCreateView inflates the frame and wires the buttons,
 * onViewCreated adds the view from createContentView, and onStart plays the animation on the
 * window's content view.
 */
package com.cydedor.update;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public abstract class BaseDlgFragment extends DialogFragment {
   private AnimationSet showAnimation;

   protected Button confirmButton;
   protected Button cancelButton;

   private View contentView;

   boolean simpleMode = false;

   Toast toast;
   LinearLayout contentContainer;
   TextView titleView;
   LinearLayout headerLayout;
   RelativeLayout footerLayout;

   public void onCancelClicked(View v) {
      dismiss();
   }

   public boolean isExtraButtonShown() {
      return false;
   }

   public abstract View createContentView();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The style has to be set here, before the dialog is created.
      setStyle(STYLE_NO_FRAME, StyleRes.styleDialog);
      // The loaded animation must be an AnimationSet, or the cast throws.
      showAnimation = (AnimationSet) AnimLoader.load(getContext(),
          AnimRes.dialogAnim);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      // A fully transparent background lets only the inflated layout's own background show.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
      View view = inflater.inflate(LayoutRes.layoutDlg, null);
      this.contentView = getDialog().getWindow().getDecorView().findViewById(
          android.R.id.content);

      contentContainer = (LinearLayout) view.findViewById(IdRes.contentContainer);
      titleView = (TextView) view.findViewById(IdRes.titleView);
      headerLayout = (LinearLayout) view.findViewById(IdRes.headerLayout);
      footerLayout = (RelativeLayout) view.findViewById(IdRes.footerLayout);

      confirmButton = (Button) view.findViewById(IdRes.confirmButton);
      cancelButton = (Button) view.findViewById(IdRes.cancelButton);

      View extraButton = view.findViewById(IdRes.extraButton);
      extraButton.setVisibility(isExtraButtonShown() ? View.VISIBLE : View.GONE);

      // Confirm goes through DlgClickForwarder to onCancelClicked, whose default here only
      // dismisses; cancel always dismisses.
      confirmButton.setOnClickListener(new DlgClickForwarder(this));
      cancelButton.setOnClickListener(new DismissClickListener(this));
      return view;
   }

   @Override
   public void onStart() {
      super.onStart();
      contentView.startAnimation(this.showAnimation);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      contentContainer.addView(createContentView());
      // simpleMode must be set before the view is created; it clears the header background and
      // hides the footer, buttons included.
      if(simpleMode){
         headerLayout.setBackgroundResource(0);
         footerLayout.setVisibility(View.GONE);
      }
   }
}
