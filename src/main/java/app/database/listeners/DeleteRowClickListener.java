/*
 * Deletes rows of the shown table by their first column. keys holds the dialog's column-name
 * TextViews and columnValues the row's values, in the same order.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Delete in the row dialog: removes the row whose first column holds the value shown.
 */
public final class DeleteRowClickListener implements DialogInterface.OnClickListener {
    public final DatabaseTableActivity activity;
    public final LinkedList keys;
    public final ArrayList columnValues;

    public DeleteRowClickListener(DatabaseTableActivity activity, LinkedList keys, ArrayList columnValues) {
        this.activity = activity;
        this.keys = keys;
        this.columnValues = columnValues;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first column is matched, so every row holding that value goes; for example, two
        // rows with id 7 are both deleted. The value is bound, while the table and column names
        // are placed into the text.
        String sql = "DELETE FROM " + DatabaseTableActivity.TableState.tableName + " WHERE " + ((TextView) keys.get(0)).getText() + " = ?";
        // The message comes from executeQuery's second cursor: "Success" or the error text.
        UpdateRowClickListener.showStatus(activity, activity.executeQuery(sql, new Object[]{columnValues.get(0)}).get(1),
                "Row deleted successfully");
    }
}
