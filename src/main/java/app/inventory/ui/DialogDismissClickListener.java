/*
 * View click listener that closes the AlertDialog it was built with, whichever view was clicked.
 * The clicked view itself is not used.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
