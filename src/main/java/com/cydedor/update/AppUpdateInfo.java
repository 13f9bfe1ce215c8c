/*
 * Gson fills this update record from the server JSON keys named in the annotations, and UpdateDlg
 * reads its package fields. Identity depends only on the product code and the new version.
 */
package com.cydedor.update;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {
   @SerializedName("SoftwareProductCode")
   private int productCode;
   @SerializedName("OldVersion")
   private String oldVersion;
   @SerializedName("NewVersion")
   String newVersion;
   @SerializedName("DownloadUrl")
   String downloadUrl;
   @SerializedName("FileSize")
   long fileSize;
   @SerializedName("UpdateDesc")
   String updateDesc;
   @SerializedName("UpdateDescEng")
   String updateDescEng;
   @SerializedName("ForceUpdate")
   boolean forceUpdate;

   @SerializedName("ID")
   private long id;
   @SerializedName("UpdateTime")
   private long updateTime;

   /**
    * Two records with product code 3 and new version "2.1" are equal even when id, download URL or
    * size differ; a null new version matches only another null.
    */
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      if (null == obj || getClass() != obj.getClass()) {
         return false;
      }

      AppUpdateInfo theInfo = (AppUpdateInfo) obj;
      if (productCode != theInfo.productCode) {
         return false;
      }

      if (null != newVersion) {
         return newVersion.equals(theInfo.newVersion);
      } else {
         return null == theInfo.newVersion;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same two fields that equals compares, so equal records share a hash code.
      int result = productCode;
      result = 31 * result + (newVersion != null ? newVersion.hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      // Leaves out forceUpdate and the English description.
      return "AppUpdateInfo{" +
          "mDownloadUrl='" + downloadUrl + '\'' +
          ", mId=" + id +
          ", mProductCode=" + productCode +
          ", mOldVersion='" + oldVersion + '\'' +
          ", mNewVersion='" + newVersion + '\'' +
          ", mFileSize=" + fileSize +
          ", mUpdateDesc='" + updateDesc + '\'' +
          ", mUpdateTime=" + updateTime +
          '}';
   }
}
