package io.reactivex.a;

import io.reactivex.d_2;

/**
 * A source that carries a key.
 * @param <K> the key type
 * @param <T> the value type
 */
public abstract class b<K, T> extends d_2<T> {
    final K b;

    /**
     * Constructs an instance with the given key.
     * @param key the key
     */
    protected b(K key) {
            this.b = key;
    }
}
