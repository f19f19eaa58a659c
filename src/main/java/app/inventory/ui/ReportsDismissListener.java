/*
 * Shared stateless handler whose only action is to dismiss its dialog. ReportsPeriodClickListener
 * uses it as the cancel button.
 */
package app.inventory.ui;

import android.content.DialogInterface;

public final class ReportsDismissListener implements DialogInterface.OnClickListener {
    public static final ReportsDismissListener INSTANCE = new ReportsDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
