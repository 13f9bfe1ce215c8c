/*
 * Produces every string formed by taking one entry from each array in order and concatenating
 * them, with the leftmost array varying slowest. cartesianProduct and buildCombinations call each
 * other, recursing one level per array. Example: [a,b] and [x,y] give ax, ay, bx, by.
 */
package com.cydedor.chat.utils;

import java.util.ArrayList;
import java.util.List;

public final class CartesianUtil {

    /**
     * With a single array left, appends each of its entries to first; otherwise expands the
     * remaining arrays and prefixes first to each result.
     */
    private static List<String> buildCombinations(String first, List<String[]> list) {
        if (list.size() != 1) {
            return prefixAll(first, cartesianProduct(list));
        }

        String[] firstArray = list.get(0);
        List<String> res = new ArrayList<>();
        for (String s : firstArray) {
            res.add(first + s);
        }
        return res;
    }

    public static List<String> cartesianProduct(List<String[]> lists) {
        List<String> resultList = new ArrayList<>();
        // null or empty input gives an empty list. So does an empty array anywhere among the
        // inputs, because no entry can be picked from it.
        if (lists == null) {
            return resultList;
        }

        if (lists.isEmpty()) {
            return resultList;
        }

        if (lists.size() == 1) {
            List<String> list = buildCombinations("", lists);
            if (list != null) {
                resultList.addAll(list);
            }

            return resultList;
        }

        String[] firstArray = lists.get(0);

        List<String[]> remainList = lists.subList(1, lists.size());

        for (String first : firstArray) {
            List<String> list = buildCombinations(first, remainList);
            if (list != null) {
                resultList.addAll(list);
            }
        }

        return resultList;
    }

    private static List<String> prefixAll(String prefix, List<String> list) {
        List<String> result = new ArrayList<>(list.size());
        for (String s : list) {
            result.add(prefix + s);
        }
        return result;
    }

}
