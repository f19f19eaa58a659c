/*
 * Handles Yes in the remove-table dialog by running DROP TABLE on TableState.tableName through the
 * screen's executeQuery. On success it turns the status green, clears the grid, hides the action
 * spinner and lists the tables again. On failure it turns the status red, shows the error and
 * resets the spinner to its prompt entry.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.Spinner;

/**
 * Yes in the remove-table dialog: drops the shown table and lists the tables again.
 */
public final class RemoveTableConfirmListener implements DialogInterface.OnClickListener {
    public final TableSpinnerHandler owner;
    public final Spinner spinner;

    public RemoveTableConfirmListener(TableSpinnerHandler owner, Spinner spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatabaseTableActivity screen = owner.getOuter().getScreen();
        String sql = "DROP TABLE " + DatabaseTableActivity.TableState.tableName;
        Cursor result = screen.executeQuery(sql).get(1);
        // The status cursor holds a single row, so moving to its last row places it on that
        // message before reading.
        result.moveToLast();
        if (result.getString(0).equalsIgnoreCase("Success")) {
            screen.statusView.setBackgroundColor(Color.parseColor("#2ecc71"));
            screen.statusView.setText(DatabaseTableActivity.TableState.tableName + " table dropped successfully");
            screen.tableLayout.removeAllViews();
            spinner.setVisibility(android.view.View.GONE);
            // The table spinner is rebuilt without the dropped table; TableState.tableName still
            // names the dropped table until another one is chosen.
            screen.loadTableNames();
        } else {
            screen.statusView.setBackgroundColor(Color.parseColor("#e74c3c"));
            screen.statusView.setText("Error:" + result.getString(0));
            spinner.setSelection(0);
        }
    }
}
