/*
 * Runs the SQL typed into the query box and shows the outcome. executeQuery returns two cursors:
 * index 0 holds the result rows, or null, and index 1 is a status cursor whose last row reads
 * Success or holds the error text.
 */
package app.database.listeners;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.db.util.CommonHelpers;

import java.util.ArrayList;

public final class SearchQueryClickListener implements View.OnClickListener {

    public final DatabaseTableActivity activity;
    public final Button                searchButton;
    public final EditText              queryInput;

    @Override
    public final void onClick(View it) {
        DatabaseTableActivity activity = this.activity;
        Button searchButton = this.searchButton;
        EditText queryInput = this.queryInput;
        // The table is cleared and the search button hidden before the query runs, so old rows
        // never mix with the new results.
        activity.tableLayout.removeAllViews();
        searchButton.setVisibility(View.GONE);
        String query = queryInput.getText().toString();
        Object[] logArgs = new Object[0];
        timber.log.Timber.d(query, logArgs);
        ArrayList<Cursor> rawResults = activity.executeQuery(query);
        Cursor cursor = rawResults.get(0);
        Cursor statusCursor = rawResults.get(1);
        statusCursor.moveToLast();
        if (statusCursor.getString(0).equalsIgnoreCase("Success")) {
            activity.statusView.setBackgroundColor(Color.parseColor("#2ecc71"));
            if (cursor != null) {
                TextView colorSuccess = activity.statusView;
                StringBuilder resultMessage = CommonHelpers.newStringBuilder("Query Executed successfully.Number of rows returned :");
                resultMessage.append(cursor.getCount());
                colorSuccess.setText(resultMessage.toString());
                // Only a non-empty result replaces PagingState.cursor. The old cursor is closed
                // unless it is the same object. An empty result is closed at once, and the
                // previous cursor is kept.
                if (cursor.getCount() > 0) {
                    Cursor previousCursor = DatabaseTableActivity.PagingState.cursor;
                    if (previousCursor != null && previousCursor != cursor) {
                        previousCursor.close();
                    }
                    DatabaseTableActivity.PagingState.cursor = cursor;
                    activity.displayPage(1);
                } else {
                    cursor.close();
                }
            } else {
                TextView colorSuccess = activity.statusView;
                colorSuccess.setText("Query Executed successfully");
                // With no result cursor, page 1 is redrawn from whatever cursor PagingState
                // already holds.
                activity.displayPage(1);
            }
        } else {
            activity.statusView.setBackgroundColor(Color.parseColor("#e74c3c"));
            TextView errorView = activity.statusView;
            // On failure the status view shows Error: followed by the first column of the status
            // row.
            CommonHelpers.appendCursorStringToView(statusCursor, 0, CommonHelpers.newStringBuilder("Error:"), errorView);
        }
    }

    public SearchQueryClickListener(DatabaseTableActivity activity, Button searchButton, EditText queryInput) {
        this.activity = activity;
        this.searchButton = searchButton;
        this.queryInput = queryInput;
    }
}
