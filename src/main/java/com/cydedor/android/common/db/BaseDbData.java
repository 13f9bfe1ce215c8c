/*
 * Serializable abstract base that AbstractTable's row type must extend.
 */
package com.cydedor.android.common.db;

import java.io.Serializable;

public abstract class BaseDbData implements Serializable {

    protected BaseDbData() {
    }
}
