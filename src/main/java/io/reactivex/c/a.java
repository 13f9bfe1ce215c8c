/*
 * Abstract generic subclass of j that adds one abstract method b, which takes a g.
 */
package io.reactivex.c;

import io.reactivex.functions.g;
import io.reactivex.j;

public abstract class a<T> extends j<T> {
    public abstract void b(g<? super io.reactivex.disposables.b> consumer);
}
