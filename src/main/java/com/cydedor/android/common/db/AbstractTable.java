package com.cydedor.android.common.db;

/**
 * 自定义数据表
 *
 * @param <T> 数据表项对应的类
 */
public abstract class AbstractTable<T extends BaseDbData> {

    /**
     * 遍历指定数据表
     */
    public interface DbIterator<T> {
        void next(T item);
    }

}
