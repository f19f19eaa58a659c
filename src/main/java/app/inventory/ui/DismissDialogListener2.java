package app.inventory.ui;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance serves every dialog. Any button dismisses.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 instance = new DismissDialogListener2();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
