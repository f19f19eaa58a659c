/*
 * Click listener for a cancel view that dismisses the AlertDialog it was built with.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class PsmReasonCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public PsmReasonCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
