package app.inventory.ui;

import androidx.appcompat.app.AppCompatDialog;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

/**
 * Closes the dialog given at construction when the view is clicked.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog shownDialog = this.dialog;
        int mode = InventoryTransactionActivity.DEFAULT_MODE;
        shownDialog.dismiss();
    }
}
