package app.ui.activitydetails;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.AppUtilsKt;
import app.data.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.migrated.R;

/**
 * Asks for confirmation before a signature is cleared.
 */
public final class ClearSignatureConfirmListener implements View.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final ActivityMappingView item;
    public final LinearLayout container;
    public final Button clearButton;

    public ClearSignatureConfirmListener(SetActivityDetailsActivity activity, ActivityMappingView item, LinearLayout container, Button clearButton) {
        this.activity = activity;
        this.item = item;
        this.container = container;
        this.clearButton = clearButton;
    }

    @Override
    public final void onClick(View view) {
        r1.b.c.h.a builder = new r1.b.c.h.a(activity);
        builder.a.n = false;
        String message = activity.getString(R.string.activity_signature_confirmation);
        builder.a.g = message;
        // Only OK runs ClearSignatureDialogListener.
        builder.h(android.R.string.ok, new ClearSignatureDialogListener(activity, item, container, clearButton));
        // Cancel has a null listener, so no clearing code runs.
        builder.d(android.R.string.cancel, null);
        AppUtilsKt.showDialogSafely(activity, builder.a());
    }
}
