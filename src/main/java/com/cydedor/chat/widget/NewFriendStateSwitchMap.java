/*
 * Builds a lookup table from each NewFriendState ordinal to a case number from 1 to 4, so a switch
 * can branch on that number.
 */
package com.cydedor.chat.widget;

import com.cydedor.chat.contact.data.NewFriendData;

public final class NewFriendStateSwitchMap {
  /**
   * Sized by the enum's constant count at run time; slots not set below stay 0, which matches no
   * case.
   */
  public static final int[] $SwitchMap$com$spaceon$chat$contact$data$NewFriendData$NewFriendState = new int[NewFriendData.NewFriendState.values().length];

  static {
    // Each assignment has its own try, so a constant absent from the enum at run time raises
    // NoSuchFieldError for that slot alone; the other slots still fill.
    try {
      $SwitchMap$com$spaceon$chat$contact$data$NewFriendData$NewFriendState[NewFriendData.NewFriendState.STATE_ADD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$spaceon$chat$contact$data$NewFriendData$NewFriendState[NewFriendData.NewFriendState.STATE_AGREE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$spaceon$chat$contact$data$NewFriendData$NewFriendState[NewFriendData.NewFriendState.STATE_ADDED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$spaceon$chat$contact$data$NewFriendData$NewFriendState[NewFriendData.NewFriendState.STATE_VERIFY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
