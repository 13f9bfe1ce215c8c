package com.cydedor.chat.utils.expression.local;

import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;

import java.util.List;

/**
 * Repeats the key lookup after a reload. It calls onCompleted for the first matching key, or with
 * null when no key matches.
 */
final class LocalLookupTask implements Runnable {
    final LocalExpression expression;
    final List keys;
    final ExpressionCallback callback;

    LocalLookupTask(LocalExpression localExpression, List list, ExpressionCallback expressionCallback) {
        this.expression = localExpression;
        this.keys = list;
        this.callback = expressionCallback;
    }

    @Override
    public final void run() {
        for (String key : (List<String>) this.keys) {
            ExpressionData temp = this.expression.findExpression(key);
            if (temp != null) {
                this.callback.onCompleted(temp);
                return;
            }
        }
        this.callback.onCompleted(null);
    }
}
