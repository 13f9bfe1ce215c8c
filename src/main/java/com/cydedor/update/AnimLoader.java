/*
 * Loads the given animation resource for a context by passing both straight to AnimationUtils.
 */
package com.cydedor.update;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final public class AnimLoader {
   public static Animation load(Context context, int animRes) {
      return AnimationUtils.loadAnimation(context, animRes);
   }
}
