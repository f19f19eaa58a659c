/*
 * Dialog button handler that moves the given spinner back to position 0 for whichever button it is
 * attached to, and it ignores both arguments.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerResetDialogListener implements DialogInterface.OnClickListener {

    public final Spinner spinner;

    public SpinnerResetDialogListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.spinner.setSelection(0);
    }
}
