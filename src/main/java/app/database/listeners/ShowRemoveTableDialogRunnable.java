/*
 * Asks for confirmation before removing the current table, using the table name held in
 * DatabaseTableActivity.TableState at the moment it runs. Yes goes to RemoveTableConfirmListener
 * with this owner and spinner. No selects spinner position 0 through SpinnerSelectFirstListener.
 */
package app.database.listeners;

import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import app.db.util.CommonHelpers;

public final class ShowRemoveTableDialogRunnable implements Runnable{
    public final TableSpinnerHandler owner;
    public final Spinner spinner;

    public ShowRemoveTableDialogRunnable(TableSpinnerHandler owner, Spinner spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void run() {
        // A finishing screen gets no dialog at all, and the spinner keeps its current selection.
        if (!owner.getOuter().getScreen().isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(owner.getOuter().getScreen().context);
            alert.setTitle("Are you sure ?");

            StringBuilder sb = CommonHelpers.newBuilderWithString("Pressing yes will remove ");
            String dialogText = CommonHelpers.appendTwoStrings(sb, DatabaseTableActivity.TableState.tableName, " table from database");

            alert.setMessage(dialogText);

            RemoveTableConfirmListener yesListener = new RemoveTableConfirmListener(owner, spinner);
            alert.setPositiveButton("yes", yesListener);

            SpinnerSelectFirstListener noListener = new SpinnerSelectFirstListener(spinner);
            alert.setNegativeButton("No", noListener);
            AlertDialog dialog = alert.create();
            dialog.show();
        }
    }
}
