/*
 * Receives the outcome of an expression lookup. The implementations shown call only onCompleted,
 * and pass null when nothing matches.
 */
package com.cydedor.chat.utils.expression;

public interface ExpressionCallback {
    void onStart();

    void onCompleted(ExpressionData data);
}
