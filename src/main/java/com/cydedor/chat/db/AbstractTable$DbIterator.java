package com.cydedor.chat.db;

public interface AbstractTable$DbIterator<T> {

    /**
     * Called once per row read, in cursor order.
     */
    void next(T data);
}
