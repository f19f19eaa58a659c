package app.pdf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.database.DatabaseHelper;

import core.progress.SyncProgress;

import datasync.action.ActionType;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

import java.util.List;

/** Small text, flag and progress helpers of the form screens and the form sync. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The progress text for one batch, e.g. "Adding app_form". */
    public static String buildMessage(String table, ActionType action) {
        return (action == ActionType.DEL ? "Deleting " : "Adding ") + table;
    }

    public static String getActionMessage(String table, ActionType action) {
        return buildMessage(table, action);
    }

    /** Sends one progress step to the sync's handler, which reads arg1 to know the event. */
    public static void sendProgress(Handler handler, int event, String message, int max, int progress) {
        Message msg = handler.obtainMessage();
        msg.arg1 = event;
        msg.obj = new SyncProgress(max, progress, message);
        handler.sendMessage(msg);
    }

    /**
     * Deletes the rows whose idColumn holds one of the ids in data, a JSON array, in one
     * transaction, reporting progress after each.
     */
    public static void syncRecords(Object data, String table, String idColumn, Context context, Handler handler) {
        SQLiteDatabase database = DatabaseHelper.getInstance(context).getDatabase();
        JSONArray ids = (JSONArray) data;
        String message = buildMessage(table, ActionType.DEL);
        database.beginTransaction();
        try {
            for (int index = 0; index < ids.length(); index++) {
                database.delete(table, idColumn + " = ?", new String[]{ids.optString(index)});
                sendProgress(handler, 1, message, ids.length(), index);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static void deleteFromTable(Object data, String table, String idColumn, Context context, Handler handler) {
        syncRecords(data, table, idColumn, context, handler);
    }

    public static boolean intToBoolean(Integer value) {
        return value != null && value != 0;
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }

    /** The items joined with separator, or fallback when there are none. */
    public static String joinOrDefault(List<String> items, String separator, String fallback) {
        return items == null || items.isEmpty() ? fallback : String.join(separator, items);
    }
}
