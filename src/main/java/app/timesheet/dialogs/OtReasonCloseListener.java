/*
 * Click handler that dismisses the OtReasonFragment it was built with, used for that dialog's
 * close icon.
 */
package app.timesheet.dialogs;

import android.view.View;

public final class OtReasonCloseListener implements View.OnClickListener {
    public final OtReasonFragment fragment;

    public OtReasonCloseListener(OtReasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
