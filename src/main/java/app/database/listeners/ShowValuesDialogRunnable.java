/*
 * Runnable that shows a non-cancelable dialog holding the given scroll view, on the screen reached
 * through tableSpinnerHandler.outer.screen, with an Add and a close button. Add passes the
 * handler, keys, values and spinner to AddRowDialogListener, and close passes the spinner to
 * SpinnerSelectFirstNegativeListener. Back and outside taps do not close the dialog.
 */
package app.database.listeners;

import android.widget.ScrollView;
import android.widget.Spinner;

import java.util.LinkedList;

public final class ShowValuesDialogRunnable implements Runnable {

    public final TableSpinnerHandler listener;
    public final ScrollView scrollView;
    public final LinkedList keys;
    public final LinkedList values;
    public final Spinner spinner;

    public ShowValuesDialogRunnable(TableSpinnerHandler tableSpinnerHandler, ScrollView scrollView, LinkedList keys, LinkedList values, Spinner spinner) {
        this.listener = tableSpinnerHandler;
        this.scrollView = scrollView;
        this.keys = keys;
        this.values = values;
        this.spinner = spinner;
    }

    @Override
    public final void run() {
        TableSpinnerHandler tableSpinnerHandler = this.listener;
        ScrollView scrollView = this.scrollView;
        // When that screen is finishing, no dialog is built.
        if (!tableSpinnerHandler.outer.screen.isFinishing()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(tableSpinnerHandler.outer.screen.context);
            builder.setTitle("values");
            builder.setCancelable(false);
            builder.setView(scrollView);
            builder.setPositiveButton("Add", new AddRowDialogListener(tableSpinnerHandler, this.keys, this.values, this.spinner));
            builder.setNegativeButton("close", new SpinnerSelectFirstNegativeListener(this.spinner));
            builder.create().show();
        }
    }
}
