package com.cydedor.update;

import okhttp3.aq;

import retrofit2.aw;
import retrofit2.ay;

final public class ApiClient {
   static ApiClient instance;
   aw retrofit;
   ApiClient(){
      this.retrofit = new ay()
          .a("http://203.0.113.47:8000/api/" )
          .a(new aq()
              .a(new PassThroughInterceptor()).a())
          .a(retrofit2.a.a.a.a())
          .a();
   }
}
