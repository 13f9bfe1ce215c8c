/*
 * DbIterator that appends each row object it receives to the given list. selectBySql uses it to
 * collect query results.
 */
package com.cydedor.chat.db;

import java.util.List;

final class ListCollectingIterator implements AbstractTable.DbIterator {
    final AbstractTable table;
    final List items;
    
    ListCollectingIterator(AbstractTable table, List list) {
        this.table = table;
        items = list;
    }

    @Override
    public final void next(Object obj) {
        // An object that is not a BaseDbData throws ClassCastException here.
        BaseDbData data = (BaseDbData)obj;
        items.add(data);
    }
}
