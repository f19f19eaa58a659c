/*
 * Forwards a row click, with the row's AttendanceForm, to the grouped attendance adapter's
 * listener: id 0 selects the record, id 1 asks to delete it and id 2 asks to finalize it. The
 * listener is read from the adapter at click time, so whichever listener is current then is the
 * one called.
 */
package unnamed;

import android.view.View;

import app.ui.list.GroupedAttendanceAdapter;
import app.model.AttendanceForm;

/**
 * Passes a record to one of the adapter listener's actions, chosen by {@code id}.
 */
public final class ListClickListener implements View.OnClickListener {
    public final int id;
    public final Object adapter;
    public final Object record;

    public ListClickListener(int id, Object adapter, Object record) {
        this.id = id;
        this.adapter = adapter;
        this.record = record;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            ((GroupedAttendanceAdapter) this.adapter).getListener().onItemSelected((AttendanceForm) this.record);
        } else if (i == 1) {
            ((GroupedAttendanceAdapter) this.adapter).getListener().onDeleteClicked((AttendanceForm) this.record);
        } else if (i == 2) {
            ((GroupedAttendanceAdapter) this.adapter).getListener().onFinalizeClicked((AttendanceForm) this.record);
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }
}
