/*
 * Runs the SQL typed into the search field and shows the result on the DatabaseTableScreen. The
 * table is cleared and the button hidden before the query runs, so a failed query leaves an empty
 * table with only the error message. executeQuery returns a result cursor and a status cursor, and
 * the status text picks the success or the error path. On success a non-empty result cursor
 * becomes TableState.cursor before loadTable(1) draws it.
 */
package app.database.listeners;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public final class ExecuteQueryClickListener implements View.OnClickListener {

    public final DatabaseTableScreen activity;
    public final Button button;
    public final EditText searchField;

    public ExecuteQueryClickListener(DatabaseTableScreen databaseTableScreen, Button button, EditText editText) {
        this.activity = databaseTableScreen;
        this.button = button;
        this.searchField = editText;
    }

    @Override
    public final void onClick(View view) {
        DatabaseTableScreen activity = this.activity;
        activity.tableLayout.removeAllViews();
        this.button.setVisibility(View.GONE);
        String query = this.searchField.getText().toString();
        timber.log.Timber.d(query, new Object[0]);
        // The first cursor holds the rows, the second one the execution status
        ArrayList<Cursor> results = activity.executeQuery(query);
        Cursor cursor = results.get(0);
        Cursor statusCursor = results.get(1);
        statusCursor.moveToLast();
        if (statusCursor.getString(0).equalsIgnoreCase("Success")) {
            activity.messageView.setBackgroundColor(Color.parseColor("#2ecc71"));
            // A null result cursor still counts as success and still triggers loadTable(1), with
            // no row count in the message.
            if (cursor != null) {
                activity.messageView.setText("Query Executed successfully.Number of rows returned :" + cursor.getCount());
                // With zero rows only the count message appears, the table stays cleared and the
                // stored cursor is left unchanged.
                if (cursor.getCount() > 0) {
                    // The old shared cursor is closed before it is replaced so it is not left
                    // open, and the identity check keeps the cursor about to be stored from being
                    // closed.
                    if (DatabaseTableScreen.TableState.cursor != null && DatabaseTableScreen.TableState.cursor != cursor) {
                        DatabaseTableScreen.TableState.cursor.close();
                    }
                    DatabaseTableScreen.TableState.cursor = cursor;
                    activity.loadTable(1);
                }
            } else {
                activity.messageView.setText("Query Executed successfully");
                activity.loadTable(1);
            }
        } else {
            activity.messageView.setBackgroundColor(Color.parseColor("#e74c3c"));
            activity.messageView.setText("Error:" + statusCursor.getString(0));
        }
    }
}
