/*
 * Runs when the user confirms clearing a table. It issues a delete of every row in the table named
 * in DatabaseTableActivity.TableState through the owner's screen, then reads the outcome text from
 * the returned cursor and reports it in the status view. On success it marks the content as
 * deleted and reloads page 0. On failure it puts the spinner back at position 0.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.Spinner;

import app.db.util.CommonHelpers;

public final class DeleteTableConfirmListener implements DialogInterface.OnClickListener {
    public final TableSpinnerHandler owner;
    public final Spinner spinner;

    public DeleteTableConfirmListener(TableSpinnerHandler owner, Spinner spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sql = "Delete  from " + DatabaseTableActivity.TableState.tableName;
        timber.log.Timber.d(sql, new Object[0]);

        // executeQuery returns a list, and element 1 is the cursor holding the outcome. The status
        // text sits in column 0 of its last row, so moveToLast must run before getString.
        Cursor result = owner.getOuter().getScreen().executeQuery(sql).get(1);
        result.moveToLast();
        timber.log.Timber.d(result.getString(0));
        // Only the text Success, in any letter case, counts as success; any other text is shown
        // after the Error: prefix.
        if (result.getString(0).equalsIgnoreCase("Success")){
            owner.getOuter().getScreen().statusView.setBackgroundColor(Color.parseColor("#2ecc71"));
            StringBuilder sb = new StringBuilder();
            CommonHelpers.appendAndSetText(sb, DatabaseTableActivity.TableState.tableName, " table content deleted successfully", owner.getOuter().getScreen().statusView);
            DatabaseTableActivity.TableState.contentDeleted = true;
            owner.getOuter().getScreen().showPage(0);
        } else {
            owner.getOuter().getScreen().statusView.setBackgroundColor(Color.parseColor("#e74c3c"));
            StringBuilder sb2 = CommonHelpers.newBuilderWithString("Error:");
            CommonHelpers.appendCursorStringToView(result, 0, sb2, owner.getOuter().getScreen().statusView);
            spinner.setSelection(0);
        }
    }
}
