/*
 * OkHttp interceptor that rebuilds each request without changes and returns the chain's response
 * as it is.
 */
package com.cydedor.update;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class PassThroughInterceptor implements Interceptor {
   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      return chain.proceed(chain.request().newBuilder().build());
   }
}
