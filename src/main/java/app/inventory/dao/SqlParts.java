package app.inventory.dao;

import androidx.room.util.StringUtil;

/**
 * String-building steps shared by the DAOs that assemble SQL with a variable number of "?"
 * placeholders.
 */
public final class SqlParts {
    private SqlParts() {
    }

    public static StringBuilder concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** Appends count comma-separated placeholders, then the closing text, and returns the SQL. */
    public static String placeholdersThen(StringBuilder builder, int count, String end) {
        StringUtil.appendPlaceholders(builder, count);
        builder.append(end);
        return builder.toString();
    }
}
