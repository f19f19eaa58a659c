/*
 * Selects position 0 of the held spinner on any dialog click, ignoring both the dialog and the
 * which argument.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerSelectFirstNegativeListener  implements  DialogInterface.OnClickListener {
    public final Spinner spinner;

    public SpinnerSelectFirstNegativeListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinner.setSelection(0);
    }
}
