/*
 * Re-exports nine view ids from the package's generated R class as public static constants, each
 * holding the same value as its R.id field.
 */
package com.cydedor.update;

final public class IdRes {
   public static final int contentContainer = R.id.contentContainer;
   public static final int titleView = R.id.titleView;
   public static final int headerLayout = R.id.headerLayout;
   public static final int footerLayout = R.id.footerLayout;
   public static final int confirmButton = R.id.confirmButton;
   public static final int cancelButton = R.id.cancelButton;
   public static final int extraButton = R.id.extraButton;
   public static final int versionView = R.id.versionView;
   public static final int descView = R.id.descView;
}
