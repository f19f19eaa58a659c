/*
 * Moves the held spinner back to position 0 on any click; ShowRemoveTableDialogRunnable uses it as
 * the No handler.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerSelectFirstListener implements DialogInterface.OnClickListener {
    public final Spinner spinner;

    public SpinnerSelectFirstListener(Spinner spinner){
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinner.setSelection(0);
    }
}
