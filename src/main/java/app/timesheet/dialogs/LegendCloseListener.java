/*
 * Click handler that dismisses the LegendFragment it was built with, used for the legend dialog's
 * close icon.
 */
package app.timesheet.dialogs;

import android.view.View;

public final class LegendCloseListener implements View.OnClickListener {
    public final LegendFragment fragment;

    public LegendCloseListener(LegendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
