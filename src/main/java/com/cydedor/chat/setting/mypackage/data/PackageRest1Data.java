/*
 * Holds a package's remaining text, audio and image message counts and remaining call allowance,
 * which Gson fills from the capitalised JSON keys; it is Serializable so a serialized
 * UserPackageData can include it.
 */
package com.cydedor.chat.setting.mypackage.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageRest1Data implements Serializable {
  /**
   * 文字消息剩余条数
   */
  @SerializedName("TextRest")
  public int textRest;
  /**
   * 语音消息剩余条数
   */
  @SerializedName("AudioRest")
  public int audioRest;
  /**
   * 图片消息剩余条数
   */
  @SerializedName("ImgRest")
  public int imgRest;
  /**
   * 通话剩余时间
   */
  @SerializedName("CallRest")
  public int callRest;
}
