/*
 * Handles a cancel tap on the forms item list by asking for confirmation in a modal dialog.
 * Confirming passes the activity to a ClearSelectionListener, while the cancel button uses the
 * no-op FormsItemListSkipListener, so declining changes nothing.
 */
package app.forms.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;
import com.peldato.pplus2.migrated.R;

public final class FormsItemListCancelClickListener implements View.OnClickListener {
    public final FormsItemListActivity activity;

    public FormsItemListCancelClickListener(FormsItemListActivity formsItemListActivity) {
        this.activity = formsItemListActivity;
    }

    @Override
    public final void onClick(View view) {
        FormsItemListActivity formsItemListActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(formsItemListActivity);
        builder.setTitle(formsItemListActivity.getString(R.string.cancel_title));
        builder.setMessage(formsItemListActivity.getString(R.string.cancel_body));
        builder.setPositiveButton(formsItemListActivity.getString(R.string.yes), new ClearSelectionListener(formsItemListActivity));
        builder.setNegativeButton(formsItemListActivity.getString(R.string.cancel), FormsItemListSkipListener.INSTANCE);
        // Not cancelable, so the dialog can only be left through one of its two buttons.
        builder.setCancelable(false);
        AppUtilsKt.showDialogSafely(formsItemListActivity, builder.create());
    }
}
