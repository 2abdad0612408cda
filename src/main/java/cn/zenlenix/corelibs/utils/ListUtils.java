/*
 * Null-safe emptiness check for any collection: both null and a size of zero count as empty.
 */
package cn.zenlenix.corelibs.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
