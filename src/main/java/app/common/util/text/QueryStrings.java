package app.common.util.text;

import androidx.room.RoomDatabase;

import app.db.util.CommonHelpers;

/**
 * Builds SQL with a run of bind placeholders; the work stands in CommonHelpers.
 */
public final class QueryStrings {

    private QueryStrings() {
    }

    public static StringBuilder newQueryBuilder(RoomDatabase database, String prefix) {
        return CommonHelpers.startBuilder(database, prefix);
    }

    public static String appendPlaceholders(StringBuilder builder, int count, String suffix) {
        return CommonHelpers.appendIntWithHelper(builder, count, suffix);
    }
}
