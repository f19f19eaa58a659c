/*
 * Runnable that shows a non-cancelable dialog on the DatabaseTableScreen, with the given scroll
 * view as its content and buttons to update, delete or close. The keys, values and items lists go
 * unchanged to UpdateRowClickListener, while DeleteRowClickListener receives only keys and items.
 * The close button has no listener, so it only dismisses the dialog.
 */
package app.database.listeners;

import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ShowUpdateDeleteDialogRunnable implements Runnable {

    public final DatabaseTableScreen activity;
    public final ScrollView scrollView;
    public final LinkedList keys;
    public final LinkedList values;
    public final ArrayList items;

    public ShowUpdateDeleteDialogRunnable(DatabaseTableScreen databaseTableScreen, ScrollView scrollView, LinkedList keys, LinkedList values, ArrayList items) {
        this.activity = databaseTableScreen;
        this.scrollView = scrollView;
        this.keys = keys;
        this.values = values;
        this.items = items;
    }

    @Override
    public final void run() {
        DatabaseTableScreen it = this.activity;
        ScrollView scrollView = this.scrollView;
        // When the activity is finishing, nothing is shown, which avoids opening a window for an
        // activity that is closing.
        if (!it.isFinishing()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(it.context);
            builder.setTitle("values");
            // The scroll view becomes the dialog's content, so it must not already have a parent
            // when the dialog is built.
            builder.setView(scrollView);
            builder.setCancelable(false);
            builder.setPositiveButton("update", new UpdateRowClickListener(it, this.keys, this.values, this.items));
            builder.setNegativeButton("close", null);
            builder.setNeutralButton("delete", new DeleteRowClickListener(it, this.keys, this.items));
            builder.create().show();

        }
    }
}
