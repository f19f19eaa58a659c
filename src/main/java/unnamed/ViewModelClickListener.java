/*
 * Forwards an attendance form click to an AttendanceFormAdapter: id 0 invokes its callback and id
 * 1 its finalize callback, each with the stored form. Any other id throws NullPointerException.
 * Both callbacks are read from the adapter at click time, so whichever is current then is the one
 * invoked.
 */
package unnamed;

import android.view.View;

import app.model.AttendanceForm;
import app.dashboard.adapters.AttendanceFormAdapter;

/**
 * Passes an attendance form to one of the adapter's callbacks, chosen by {@code id}.
 */
public final class ViewModelClickListener implements View.OnClickListener {
    public final int id;
    public final Object adapter;
    public final Object form;

    public ViewModelClickListener(int id, Object adapter, Object form) {
        this.id = id;
        this.adapter = adapter;
        this.form = form;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            ((AttendanceFormAdapter) this.adapter).getCallback().invoke((AttendanceForm) this.form);
        } else if (i == 1) {
            ((AttendanceFormAdapter) this.adapter).getFinalizeCallBack().invoke((AttendanceForm) this.form);
        } else {
            throw null;
        }
    }
}
