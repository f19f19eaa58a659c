/*
 * Turns the row dialog's parallel lists of column labels and edited fields into one parameterised
 * UPDATE, runs it through the activity, and reports the outcome. showStatus reads the result
 * cursor and either reloads the table or shows the error text.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Update in the row dialog: writes the edited fields to the row whose first column holds the value
 * shown, then shows the table again.
 */
public final class UpdateRowClickListener implements DialogInterface.OnClickListener {
    public final DatabaseTableActivity activity;
    public final LinkedList keys;
    public final LinkedList values;
    public final ArrayList columnValues;

    public UpdateRowClickListener(DatabaseTableActivity activity, LinkedList keys, LinkedList values, ArrayList columnValues) {
        this.activity = activity;
        this.keys = keys;
        this.values = values;
        this.columnValues = columnValues;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder sql = new StringBuilder("UPDATE ").append(DatabaseTableActivity.TableState.tableName).append(" SET ");
        // One argument per column for SET, plus a last slot for WHERE. For example, columns id and
        // name give "UPDATE t SET id = ?, name = ? WHERE id = ?" with args [id field, name field,
        // columnValues[0]].
        Object[] args = new Object[keys.size() + 1];
        for (int i = 0; i < keys.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(((TextView) keys.get(i)).getText()).append(" = ?");
            args[i] = ((EditText) values.get(i)).getText().toString();
        }
        // The WHERE side uses the row's first value as it was before editing, so changing the
        // first field still targets the original row. keys must hold at least one entry, or get(0)
        // throws.
        sql.append(" WHERE ").append(((TextView) keys.get(0)).getText()).append(" = ?");
        args[keys.size()] = columnValues.get(0);
        showStatus(activity, activity.executeQuery(sql.toString(), args).get(1), "Values updated successfully");
    }

    /** Shows the statement's status in green and the table again, or its error in red. */
    static void showStatus(DatabaseTableActivity activity, Cursor status, String success) {
        // The last row's first column holds the status text. It is compared ignoring case, and the
        // table is reloaded only when it matches.
        status.moveToLast();
        if (status.getString(0).equalsIgnoreCase("Success")) {
            activity.reloadTable();
            activity.statusView.setBackgroundColor(Color.parseColor("#2ecc71"));
            activity.statusView.setText(success);
        } else {
            activity.statusView.setBackgroundColor(Color.parseColor("#e74c3c"));
            activity.statusView.setText("Error:" + status.getString(0));
        }
    }
}
