/*
 * Builds and runs a bound INSERT from the add-row dialog. keys holds the column-name TextViews and
 * values the matching EditTexts, paired by index. Only non-empty fields become columns and bound
 * values. The status goes through UpdateRowClickListener.showStatus, and the action spinner
 * returns to its prompt entry.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Add in the values dialog: inserts a row of the typed values (an empty field stays unset) into the
 * shown table.
 */
public final class AddRowDialogListener implements DialogInterface.OnClickListener {
    public final TableSpinnerHandler handler;
    public final LinkedList keys;
    public final LinkedList values;
    public final Spinner spinner;

    public AddRowDialogListener(TableSpinnerHandler handler, LinkedList keys, LinkedList values, Spinner spinner) {
        this.handler = handler;
        this.keys = keys;
        this.values = values;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        java.util.ArrayList<Object> args = new java.util.ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            String value = ((EditText) values.get(i)).getText().toString();
            // A skipped field leaves its column out of the statement entirely; if every field is
            // empty, both the column list and the value list are empty.
            if (value.isEmpty()) continue;
            // args.isEmpty() tells whether any column was kept yet, so no separator comes before
            // the first one even after skipped fields. For example, fields "", "a", "b" give
            // columns "k2, k3" and marks "?, ?".
            columns.append(args.isEmpty() ? "" : ", ").append(((TextView) keys.get(i)).getText());
            marks.append(args.isEmpty() ? "?" : ", ?");
            args.add(value);
        }
        String sql = "INSERT INTO " + DatabaseTableActivity.TableState.tableName + " (" + columns + ") VALUES (" + marks + ")";
        // get(1) is executeQuery's status cursor, holding "Success" or the error message.
        UpdateRowClickListener.showStatus(handler.outer.screen, handler.outer.screen.executeQuery(sql, args.toArray()).get(1),
                "New row added successfully to " + DatabaseTableActivity.TableState.tableName);
        // Position 0 is the "Click here" prompt, so this leaves no action selected.
        spinner.setSelection(0);
    }
}
