/*
 * Raw Comparator that orders Integers ascending by value; ListUtils.sort uses it.
 */
package com.cydedor.chat.utils;

import java.util.Comparator;

final class IntegerComparator implements Comparator {

    public final int compare(Object object1, Object object2) {
        // The cast fails for non-Integer arguments, and unboxing fails for null.
        Integer int1 = (Integer) object1;
        Integer int2 = (Integer) object2;

        int result = 0;
        if (int1.intValue() > int2.intValue()) {
            result = 1;
        } else if (int1.intValue() == int2.intValue()) {
            result = 0;
        } else {
            result = -1;
        }
        return result;
    }

    IntegerComparator() { }
}
