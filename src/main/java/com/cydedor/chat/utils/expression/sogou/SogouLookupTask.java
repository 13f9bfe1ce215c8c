/*
 * Completes the callback with the map entry for its link, or null when none is there, in one
 * lookup with no retry; getExpression runs it alongside SogouReloadTask after a miss.
 */
package com.cydedor.chat.utils.expression.sogou;

import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;

final class SogouLookupTask implements Runnable {
    final ExpressionCallback callback;
    final String url;
    final SogouExpression expression;

    SogouLookupTask(SogouExpression sogouExpression, ExpressionCallback expressionCallback, String str) {
        this.expression = sogouExpression;
        this.callback = expressionCallback;
        this.url = str;
    }

    @Override
    public final void run() {
        this.callback.onCompleted((ExpressionData) this.expression.expressionMap.get(this.url));
    }
}
