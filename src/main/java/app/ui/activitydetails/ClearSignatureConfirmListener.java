/*
 * Asks for confirmation before a form item's signature is cleared. A click builds a dialog with
 * the signature confirmation text. OK hands the same item, container and button to
 * ClearSignatureDialogListener, which does the deletion, while Cancel carries no listener and only
 * closes the dialog.
 */
package app.ui.activitydetails;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.AppUtilsKt;
import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.migrated.R;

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
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // setCancelable(false) means back and outside touches don't close the dialog, so the user
        // must choose OK or Cancel.
        builder.setCancelable(false);
        String message = activity.getString(R.string.activity_signature_confirmation);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ClearSignatureDialogListener(activity, item, container, clearButton));
        builder.setNegativeButton(android.R.string.cancel, null);
        AppUtilsKt.showDialogSafely(activity, builder.create());
    }
}
