/*
 * Dialog button handler that moves the spinner back to position 0 whichever button triggers it;
 * ShowDeleteTableDialogRunnable uses it for No.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerSelectFirstCancelListener  implements  DialogInterface.OnClickListener {
    public final Spinner spinner;

    public SpinnerSelectFirstCancelListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinner.setSelection(0);
    }
}
