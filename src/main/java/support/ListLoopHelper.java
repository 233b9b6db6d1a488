/*
 * Adds element to list and returns index plus step; for index 4 and step 2 it returns 6.
 */
package support;

import java.util.ArrayList;

/**
 * Loop step used when copying an array into a list: adds the element and returns the next index.
 */
public final class ListLoopHelper {

    public static int addAndAdvance(Object element, ArrayList list, Object elementAgain, int index, int step) {
        list.add(element);
        return index + step;
    }
}
