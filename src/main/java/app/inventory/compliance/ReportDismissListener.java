/*
 * Stateless button listener that only dismisses its dialog; the one shared INSTANCE is passed as
 * the period chooser's cancel action.
 */
package app.inventory.compliance;

import android.content.DialogInterface;

public final class ReportDismissListener implements DialogInterface.OnClickListener {
    public static final ReportDismissListener INSTANCE = new ReportDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
