/*
 * Base for objects stored as table rows. It carries the SQLite row id.
 */
package com.cydedor.chat.db;

import java.io.Serializable;

/*
    对应数据库表的POJO基类
 */
public abstract class BaseDbData implements Serializable {

    /**
     * transient, so Java serialization skips it and a deserialized object has row id 0.
     */
    protected transient long rowId;

    protected BaseDbData(){}

    protected BaseDbData(long rowId){
        this.rowId = rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getRowId() {
        return rowId;
    }
}
