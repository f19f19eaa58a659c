/*
 * Dialog button handler that deletes every row of the table named in
 * DatabaseTableActivity.TableState.tableName and reports the outcome in the screen's message view.
 * The query runs through executeQuery on handler.outer.screen, and only the status cursor's text
 * decides the branch. On success it sets the shared contentDeleted flag and reloads the table with
 * loadTable(0). Any other status shows that status text as an error.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.Spinner;

public final class DeleteTableDialogListener implements DialogInterface.OnClickListener {

    public final TableSpinnerHandler listener;
    public final Spinner spinner;

    public DeleteTableDialogListener(TableSpinnerHandler deleteTableSpinnerHandler, Spinner spinner) {
        this.listener = deleteTableSpinnerHandler;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TableSpinnerHandler handler = this.listener;
        String query = "Delete  from " + DatabaseTableActivity.TableState.tableName;
        timber.log.Timber.d(query, new Object[0]);
        // The second cursor holds the execution status
        Cursor cursor = handler.outer.screen.executeQuery(query).get(1);
        cursor.moveToLast();
        timber.log.Timber.d(cursor.getString(0));
        // The comparison ignores case, and any other text, including an error message, takes the
        // failure branch.
        if (cursor.getString(0).equalsIgnoreCase("Success")) {
            handler.outer.screen.messageView.setBackgroundColor(Color.parseColor("#2ecc71"));
            handler.outer.screen.messageView.setText(DatabaseTableActivity.TableState.tableName + " table content deleted successfully");
            DatabaseTableActivity.TableState.contentDeleted = true;
            handler.outer.screen.loadTable(0);
        } else {
            handler.outer.screen.messageView.setBackgroundColor(Color.parseColor("#e74c3c"));
            handler.outer.screen.messageView.setText("Error:" + cursor.getString(0));
            // Only the failure branch puts the spinner back on its first entry.
            this.spinner.setSelection(0);
        }
    }
}
