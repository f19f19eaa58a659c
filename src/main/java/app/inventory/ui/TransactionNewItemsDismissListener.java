/*
 * Stateless dialog button handler that only dismisses the dialog. A single static instance is
 * shared, so callers need not create their own.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class TransactionNewItemsDismissListener implements DialogInterface.OnClickListener {
    public static final TransactionNewItemsDismissListener instance = new TransactionNewItemsDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
