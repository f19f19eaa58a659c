package app.database.listeners;

import android.widget.Spinner;

import androidx.appcompat.app.AlertController;

import app.db.util.CommonHelpers;

/**
 * Runs as a posted task, so by the time it runs the screen may be finishing. No dialog is built in
 * that case.
 */
public final class ShowDeleteTableDialogRunnable implements Runnable{
    public final TableSpinnerHandler owner;
    public final Spinner spinner;

    public ShowDeleteTableDialogRunnable(TableSpinnerHandler owner, Spinner spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void run() {
        // A dialog shown on a finishing activity has no live window to attach to, so nothing is
        // shown then.
        if (!owner.getOuter().getScreen().isFinishing()) {
            r1.b.c.h.a alert = new r1.b.c.h.a(owner.getOuter().getScreen().context);
            alert.a.e = "Are you sure?";

            StringBuilder sb = CommonHelpers.newBuilderWithString("Clicking on yes will delete all the contents of ");
            String dialogText = CommonHelpers.appendTwoStrings(sb, DatabaseTableState.state.tableName, " table from database");

            AlertController.b params = alert.a;
            params.g = dialogText;

            // Yes deletes the table contents through DeleteTableConfirmListener.
            DeleteTableConfirmListener yesListener = new DeleteTableConfirmListener(owner, spinner);
            params.h = "yes";
            params.i = yesListener;

            // No puts the spinner back on its first entry.
            SpinnerSelectFirstCancelListener noListener = new SpinnerSelectFirstCancelListener(spinner);
            params.j = "No";
            params.k = noListener;
            r1.b.c.h dialog = alert.a();
            dialog.show();
        }
    }
}
