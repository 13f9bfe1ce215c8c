/*
 * Lookup contract for an expression by name; the result is delivered through an ExpressionCallback
 * rather than returned.
 */
package com.cydedor.chat.utils.expression;

public interface Expression {
    void getExpression(String name, final ExpressionCallback callback);
}
