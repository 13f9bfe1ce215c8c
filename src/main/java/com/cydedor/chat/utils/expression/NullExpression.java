/*
 * A loader that completes each lookup at once with null and never calls onStart.
 */
package com.cydedor.chat.utils.expression;

public final class NullExpression implements Expression {

    @Override
    public final void getExpression(String shortCut, final ExpressionCallback callback) {
        callback.onCompleted(null);
    }
}
