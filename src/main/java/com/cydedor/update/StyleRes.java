/*
 * Names the dialog style that BaseDlgFragment applies in onCreate.
 */
package com.cydedor.update;

final public class StyleRes {
   public static final int styleDialog= R.style.dialog;
}
