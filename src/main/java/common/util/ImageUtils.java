package common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Array helpers of the app's shared utilities, under the name the finalizer imports.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The ids of a query's long[] result as a list, in their order. */
    public static List<Long> toList(long[] values) {
        List<Long> list = new ArrayList<>(values.length);
        for (long value : values) {
            list.add(value);
        }
        return list;
    }
}
