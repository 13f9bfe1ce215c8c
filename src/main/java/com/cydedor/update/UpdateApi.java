/*
 * Retrofit endpoint that GETs the latest full version for a product code, sent as the
 * softwareProductCode query parameter with fixed headers.
 */
package com.cydedor.update;

import retrofit2.http.Query;

public interface UpdateApi {
   @retrofit2.http.Headers({  "Content-Type: application/json;charset=utf-8"
       , "Authorization: YOUR_AUTHORIZATION"
   })
   @retrofit2.http.GET("Upgrade/GetLatestSoftwareFullVer")
   retrofit2.Call<BaseResult<AppUpdateInfo>> update(@Query("softwareProductCode") int productCode);
}
