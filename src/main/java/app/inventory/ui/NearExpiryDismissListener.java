package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

/**
 * Shared stateless handler whose only effect is dismissing the dialog.
 */
public final class NearExpiryDismissListener implements DialogInterface.OnClickListener {
    public static final NearExpiryDismissListener INSTANCE = new NearExpiryDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = NearExpiryTransactionActivity.DEFAULT_VALUE;
        dialogInterface.dismiss();
    }
}
