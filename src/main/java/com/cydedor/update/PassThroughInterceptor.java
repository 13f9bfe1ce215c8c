package com.cydedor.update;

import java.io.IOException;

import okhttp3.ai;
import okhttp3.aj;
import okhttp3.ay;

final class PassThroughInterceptor implements ai {
   @Override
   public final ay a(aj chain) throws IOException {
      return chain.a(chain.a().a().a());
   }
}
