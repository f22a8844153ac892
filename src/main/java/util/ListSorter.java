/*
 * Sorts a list by natural order, calling Collections.sort only for two or more elements.
 */
package util;

import java.util.Collections;
import java.util.List;

public abstract class ListSorter extends f6.r_2 {
    public static void sort(List list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
