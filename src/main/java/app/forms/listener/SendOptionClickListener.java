/*
 * On each click, reads the current selection from the activity's adapter and the activity's
 * currentAction, then builds a modal AlertDialog shown through showDialogSafely. Its Yes button
 * hands control to FormsItemListEmailListener or CloneFormsListener, which act on the same
 * selection.
 */
package app.forms.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.attendance.model.FormTransaction;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.forms.activity.FormsItemListActivity;
import com.peldato.pplus2.migrated.R;

import java.util.List;

/**
 * Shows the confirmation dialog for the current action: either the e-mail
 * send prompt or the clone confirmation, or a notice when no forms are
 * selected.
 */
public final class SendOptionClickListener implements View.OnClickListener {
    public final FormsItemListActivity activity;

    public SendOptionClickListener(FormsItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The live selection list of the adapter; the listener started by the Yes button reads the
        // same list when it runs.
        List<FormTransaction> items = activity.itemAdapter.selectedItems;

        // A selection is treated as empty when its size is zero or less.
        boolean empty = items.size() <= 0;
        // Branches on the ordinal of currentAction: 1 leads to the e-mail dialog, 2 to the clone
        // dialog, and any other ordinal shows nothing.
        switch (activity.currentAction.ordinal()) {

            // e-mail action: send the selected forms by e-mail or
            // show the empty list notice
            case 1:
                String emailMessage;
                String emailTitle = (empty
                        ? activity.getString(R.string.send_email_title)
                        : activity.getString(R.string.send_email_title));
                AlertDialog.Builder emailBuilder = new AlertDialog.Builder(activity);
                emailBuilder.setTitle(emailTitle);

                if (empty) {
                    emailMessage = activity.getString(R.string.send_empty_email_body);
                } else {
                    emailMessage = activity.getString(R.string.send_email_body);
                }
                emailBuilder.setMessage(emailMessage);

                // An empty selection gets only an OK button; otherwise Yes starts the e-mail flow
                // and Cancel uses the shared EmailCancelListener.
                if (empty) {
                    emailBuilder.setPositiveButton(activity.getString(R.string.ok), EmailEmptyOkListener.INSTANCE);
                } else {
                    emailBuilder.setPositiveButton(activity.getString(R.string.yes), new FormsItemListEmailListener(activity));
                    emailBuilder.setNegativeButton(activity.getString(R.string.cancel), EmailCancelListener.INSTANCE);
                }
                // Not cancelable, so the dialog closes only through its buttons.
                emailBuilder.setCancelable(false);

                AlertDialog emailDialog = emailBuilder.create();
                AppUtilsKt.showDialogSafely(activity, emailDialog);
                break;

            // clone action: confirm cloning of the selected forms or show
            // the empty list notice
            case 2:
                String cloneMessage;
                String cloneTitle = (empty
                        ? activity.getString(R.string.clone_form_title)
                        : activity.getString(R.string.clone_form_title));
                AlertDialog.Builder cloneBuilder = new AlertDialog.Builder(activity);
                cloneBuilder.setTitle(cloneTitle);

                if (empty) {
                    cloneMessage = activity.getString(R.string.send_empty_email_body);
                } else {
                    cloneMessage = activity.getString(R.string.clone_form_body);
                }
                cloneBuilder.setMessage(cloneMessage);

                if (empty) {
                    cloneBuilder.setPositiveButton(activity.getString(R.string.ok), FormsItemListDismissListener.INSTANCE);
                } else {
                    // Yes starts the cloning of the selected items through CloneFormsListener;
                    // Cancel uses the shared FormsItemListDoNothingListener.
                    cloneBuilder.setPositiveButton(activity.getString(R.string.yes), new CloneFormsListener(activity));
                    cloneBuilder.setNegativeButton(activity.getString(R.string.cancel), FormsItemListDoNothingListener.INSTANCE);
                }
                cloneBuilder.setCancelable(false);

                AlertDialog cloneDialog = cloneBuilder.create();
                AppUtilsKt.showDialogSafely(activity, cloneDialog);
                break;
        }
    }
}
