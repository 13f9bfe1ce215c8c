/*
 * Callback that receives either a thrown failure or a parsed BaseResult.
 */
package com.cydedor.update;

public interface HttpCallBackUpdate<T> {
   void onFailure(Throwable throwable);

   void onResponse(BaseResult<T> resp);
}
