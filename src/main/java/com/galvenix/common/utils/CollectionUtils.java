/*
 * Null-tolerant collection helpers: a null collection counts as empty and as having size zero.
 */
package com.galvenix.common.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static int sizeOf(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

}
