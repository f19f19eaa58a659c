/*
 * Handles Cancel on the end-of-break warning built in BreakButtonClickListener: location updates
 * for the fragment's context are stopped, then the warning is dismissed, so the end dialog never
 * opens.
 */
package app.attendance.breakdialog;

import android.content.DialogInterface;

import app.cloud.LocationProvider;

public final class CancelMockLocationEndListener implements DialogInterface.OnClickListener {
    public final BreakDialogFragment fragment;

    public CancelMockLocationEndListener(BreakDialogFragment breakDialogFragment) {
        this.fragment = breakDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocationProvider.stopLocationUpdates(this.fragment.contextWrapper);
        dialogInterface.dismiss();
    }
}
