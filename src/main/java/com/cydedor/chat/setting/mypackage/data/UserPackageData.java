/*
 * Describes a user's current package as Gson decodes it from one JSON object: type, product id,
 * two product detail objects, a new-package flag and name, the expiry time and two
 * remaining-balance objects. Java serialization of this object also writes every non-null nested
 * object, so each nested class must itself be Serializable. PackageRest1Data and PackageRest2Data
 * are.
 */
package com.cydedor.chat.setting.mypackage.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;

import java.io.Serializable;

public  class UserPackageData implements Serializable {
        /**
         * Two status codes, 0 and 1, shared by the whole class. They are static but not final, so
         * Gson skips them and any code can reassign them.
         */
        public static int packageStatusNone = 0;
        public static int packageStatusActive = 1;

        /**
         * 套餐类型
         */
        @SerializedName("PackageType")
        public int packageType;

        /**
         * 套餐产品id
         */
        @SerializedName("PackageProductId")
        public int packageProductId;


        /**
         * Nested product details taken from the key of the same name; Gson leaves the field null
         * when the JSON omits that key.
         */
        @SerializedName("PackageProduct1Data")
        public PackageProduct1Data packageProduct1Data;

        @SerializedName("PackageProduct2Data")
        public PackageProduct2Data packageProduct2Data;


        /**
         * 有新套餐标志
         */
        @SerializedName("NewPackageFlag")
        public int newPackageFlag;

        /**
         * 最新套餐名称
         */
        @SerializedName("NewPackageName")
        public String newPackageName;

        /**
         * 到期时间
         */
        @SerializedName("ExpireTime")
        public long expireTime;


        /**
         * Like the other nested objects, this stays null when its key is absent, so readers must
         * check it before use.
         */
        @SerializedName("PackageRest1Data")
        public PackageRest1Data packageRest1Data;

        @SerializedName("PackageRest2Data")
        public PackageRest2Data packageRest2Data;
    }
