/*
 * Runnable that calls LocalExpression.reload, so getExpression can queue a folder rescan alongside
 * LocalLookupTask.
 */
package com.cydedor.chat.utils.expression.local;

final class LocalReloadTask implements Runnable {
    final LocalExpression expression;

    LocalReloadTask(LocalExpression localExpression) {
        this.expression = localExpression;
    }

    @Override
    public final void run() {
        this.expression.reload();
    }
}
