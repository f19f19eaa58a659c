package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;

public final class PsmRefErrorCallback implements Observer {
    public final InventoryPsmActivity activity;

    @Override
    public final void onChanged(Object o) {
        String errorMessage = (String) o;
        // Null means no error and shows nothing. The retry listener relies on this when clearing.
        if (errorMessage != null) {
            r1.b.c.h.a alert = new r1.b.c.h.a(activity);
            alert.a.n = false;
            alert.l(R.string.error);
            alert.a.g = errorMessage;
            // The single button leads back to reference-number entry.
            alert.h(R.string.enter_ref_num, new PsmRefNumberRetryListener(activity));
            AppUtilsKt.showDialogSafely(activity, alert.a());
        }
    }

    public PsmRefErrorCallback(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}
