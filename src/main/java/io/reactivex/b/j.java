/*
 * Generic one-method interface whose a_ maps a value to a boolean and may throw.
 */
package io.reactivex.b;

public interface j<T>{
    boolean a_(T t) throws Exception;

}
