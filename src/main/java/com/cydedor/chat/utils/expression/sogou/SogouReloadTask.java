/*
 * Runnable that calls SogouExpression.reload; getExpression hands it to AsyncRunner with
 * SogouLookupTask after a miss.
 */
package com.cydedor.chat.utils.expression.sogou;

final class SogouReloadTask implements Runnable {
    final SogouExpression expression;

    SogouReloadTask(SogouExpression sogouExpression) {
        this.expression = sogouExpression;
    }

    @Override
    public final void run() {
        this.expression.reload();
    }
}
