/*
 * Static helpers for integer-list difference, null-or-empty checks, fixed-size chunking and
 * ascending sort.
 */
package com.cydedor.chat.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListUtils {

    public static List<Integer> subtract(List<Integer> listSource, List<Integer> listTarget) {
        List<Integer> difList = new ArrayList<>();
        // Each source id maps to 1, ids also found in target are marked 2, and only ids still at 1
        // are returned. Duplicates collapse and the order follows HashMap iteration: source
        // [3,1,3,2] minus [2] gives 1 and 3 in unspecified order.
        Map<Integer,Integer> dif = new HashMap<>(listSource.size() + listTarget.size());
        for (Integer id : listSource) {
            dif.put(id, 1);
        }

        for (Integer id : listTarget) {
            if (dif.get(id) != null)
                dif.put(id, 2);
        }

        for (Map.Entry<Integer, Integer> item : dif.entrySet()) {
            if (item.getValue() == 1) {
                difList.add(item.getKey());
            }
        }
        return difList;
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 把list按每20个元素分区
     *
     * @param list  需要分割的数据集合
     *
     * @return 切分后的集合列表
     */
    @SuppressWarnings("unchecked")
    public static List partition(final List list) {
        final int listSize = list.size();
        int LIMIT = 20;
        // Ceiling division: 45 elements give 3 chunks of 20, 20 and 5, and an empty list gives no
        // chunks.
        int numOfSubList = listSize % LIMIT == 0 ?
                listSize / LIMIT : (listSize / LIMIT + 1);

        List subList = new ArrayList(numOfSubList);
        for (int i = 0; i < numOfSubList; ++i) {
            int start = i * LIMIT;
            int end = Math.min((i + 1) * LIMIT, listSize);


            final List<Object> item = new ArrayList<>();
            // Copying out of the subList view makes each chunk independent of the source list.
            item.addAll(list.subList(start, end));
            subList.add(item);
        }

        return subList;

    }

    public static List<Integer> sort(List<Integer> list) {
        // Sorts in place and returns the same list object.
        Collections.sort(list, new IntegerComparator());
        return list;
    }

}
