/*
 * Builds one Retrofit client whose base URL comes from Constants.serverHost, converting JSON with
 * Gson and passing every OkHttp request through PassThroughInterceptor.
 */
package com.cydedor.update;

import okhttp3.OkHttpClient;

import retrofit2.GsonConverterFactory;
import retrofit2.Retrofit;

final public class ApiClient {
   static ApiClient instance;
   Retrofit retrofit;
   ApiClient(){
      this.retrofit = new Retrofit.Builder()
          .baseUrl(com.cydedor.chat.base.Constants.serverHost("http://203.0.113.47:8000/api/"))
          .client(new OkHttpClient.Builder()
              .addInterceptor(new PassThroughInterceptor()).build())
          .addConverterFactory(GsonConverterFactory.create())
          .build();
   }
}
