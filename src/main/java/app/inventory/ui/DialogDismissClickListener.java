package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

/**
 * Closes the dialog given at construction when the view is clicked.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final r1.b.c.h dialog;

    public DialogDismissClickListener(r1.b.c.h dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        r1.b.c.q shownDialog = this.dialog;
        int mode = InventoryTransactionActivity.DEFAULT_MODE;
        shownDialog.dismiss();
    }
}
