package com.cydedor.update;

import retrofit2.b.t;

public interface UpdateApi {
   @retrofit2.b.k(a = {  "Content-Type: application/json;charset=utf-8"
       , "Authorization: YOUR_AUTHORIZATION"
   })
   @retrofit2.b.f(a = "Upgrade/GetLatestSoftwareFullVer")
   retrofit2.g<BaseResult<AppUpdateInfo>> update(@t(a = "softwareProductCode") int productCode);
}
