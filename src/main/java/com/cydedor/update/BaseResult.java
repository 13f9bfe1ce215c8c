/*
 * Generic response envelope: Gson reads the status code, message and typed payload from the Code,
 * Message and Data keys.
 */
package com.cydedor.update;

import com.google.gson.annotations.SerializedName;

final public class BaseResult<T> {
   @SerializedName("Code")
   int code;
   @SerializedName("Data")
   T data;

   @SerializedName("Message")
   private String message;

   @Override
   public final String toString() {
      return "BaseResult{" +
          " code=" + code +
          ", message='" + message +
          ", data=" + data +
          '}';
   }
}
