/*
 * Names the animation resource that BaseDlgFragment plays when a dialog starts.
 */
package com.cydedor.update;

final public class AnimRes {
   public static final int dialogAnim = R.anim.dialog_anim;
}
