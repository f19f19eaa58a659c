/*
 * Shows a yes/no dialog before all rows of the current table are deleted. The table name is read
 * from DatabaseTableActivity.TableState when the runnable runs, not when it is built. Yes hands
 * off to DeleteTableConfirmListener with the same owner and spinner; No resets the spinner to
 * position 0.
 */
package app.database.listeners;

import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import app.db.util.CommonHelpers;

public final class ShowDeleteTableDialogRunnable implements Runnable{
    public final TableSpinnerHandler owner;
    public final Spinner spinner;

    public ShowDeleteTableDialogRunnable(TableSpinnerHandler owner, Spinner spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void run() {
        // Skipped while the screen is finishing, since a dialog cannot be attached to an activity
        // that is going away.
        if (!owner.getOuter().getScreen().isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(owner.getOuter().getScreen().context);
            alert.setTitle("Are you sure?");

            StringBuilder sb = CommonHelpers.newBuilderWithString("Clicking on yes will delete all the contents of ");
            String dialogText = CommonHelpers.appendTwoStrings(sb, DatabaseTableActivity.TableState.tableName, " table from database");

            alert.setMessage(dialogText);

            DeleteTableConfirmListener yesListener = new DeleteTableConfirmListener(owner, spinner);
            alert.setPositiveButton("yes", yesListener);

            SpinnerSelectFirstCancelListener noListener = new SpinnerSelectFirstCancelListener(spinner);
            alert.setNegativeButton("No", noListener);
            AlertDialog dialog = alert.create();
            dialog.show();
        }
    }
}
