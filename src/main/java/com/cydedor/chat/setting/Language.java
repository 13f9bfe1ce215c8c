/*
 * Eight languages, each holding a fixed int code, from 0 for DEFAULT to 7, returned by getValue.
 */
package com.cydedor.chat.setting;

public enum Language {
  DEFAULT(0),
  ENGLISH(1),
  CHINESE(2),
  THAILAND(3),
  TRADITIONAL_CHINESE(4),
  SPANISH(5),
  KHMER(6),
  BURMESE(7);

  public final int getValue() {
    return mValue;
  }

  private int mValue;

  Language(int value) {
    mValue = value;
  }
}
