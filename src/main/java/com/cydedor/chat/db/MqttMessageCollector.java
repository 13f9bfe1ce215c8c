/*
 * Collects each item passed by a table iteration into the caller's list, casting it to
 * MqttMessageData, so any other item type throws ClassCastException.
 */
package com.cydedor.chat.db;

import com.cydedor.chat.message.data.MqttMessageData;

import java.util.List;

public final class MqttMessageCollector implements AbstractTable.DbIterator
  {
    final MqttMessageTable table;
    final List results;

    public MqttMessageCollector(MqttMessageTable table, List
            results)
      {
        this.table = table;
        this.results = results;
      }

    public void next(Object item)
      {
        MqttMessageData data = (MqttMessageData) item;
        results.add(data);
      }
  }
