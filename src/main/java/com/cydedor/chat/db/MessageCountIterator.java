/*
 * Counts the rows handed over by an iterating query, ignoring their content, by incrementing the
 * first slot of a shared array.
 */
package com.cydedor.chat.db;

final class MessageCountIterator implements AbstractTable.DbIterator
  {
    final MessageTable table;
    final int[] counter;

    MessageCountIterator(MessageTable table, int[] counter)
      {
        this.table = table;
        this.counter = counter;
      }

    public void next(Object data)
      {
        counter[0]++;
      }
  }
