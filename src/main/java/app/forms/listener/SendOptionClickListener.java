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
        List<FormTransaction> items = activity.itemAdapter.selectedItems;

        // With an empty selection, both actions show a notice with only an OK button instead of a
        // confirmation.
        boolean empty = items.size() <= 0;
        // This switches on the enum ordinal, so reordering the constants of currentAction changes
        // which dialog appears. Only ordinals 1 and 2 show a dialog.
        switch (activity.currentAction.ordinal()) {

            // e-mail action: send the selected forms by e-mail or
            // show the empty list notice
            case 1:
                String message1;
                String title1 = (empty
                        ? activity.getString(R.string.send_email_title)
                        : activity.getString(R.string.send_email_title));
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setTitle(title1);

                if (empty) {
                    message1 = activity.getString(R.string.send_empty_email_body);
                } else {
                    message1 = activity.getString(R.string.send_email_body);
                }
                builder1.setMessage(message1);

                if (empty) {
                    builder1.setPositiveButton(activity.getString(R.string.ok), EmailEmptyOkListener.INSTANCE);
                } else {
                    builder1.setPositiveButton(activity.getString(R.string.yes), new FormsItemListEmailListener(activity));
                    builder1.setNegativeButton(activity.getString(R.string.cancel), EmailCancelListener.INSTANCE);
                }
                // The dialog is not cancelable, so the user has to press one of its buttons.
                builder1.setCancelable(false);

                AlertDialog dialog1 = builder1.create();
                AppUtilsKt.showDialogSafely(activity, dialog1);
                break;

            // clone action: confirm cloning of the selected forms or show
            // the empty list notice
            case 2:
                String message3;
                String title3 = (empty
                        ? activity.getString(R.string.clone_form_title)
                        : activity.getString(R.string.clone_form_title));
                AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                builder3.setTitle(title3);

                if (empty) {
                    // The empty-selection notice for cloning reuses the empty e-mail body text.
                    message3 = activity.getString(R.string.send_empty_email_body);
                } else {
                    message3 = activity.getString(R.string.clone_form_body);
                }
                builder3.setMessage(message3);

                if (empty) {
                    builder3.setPositiveButton(activity.getString(R.string.ok), FormsItemListDismissListener.INSTANCE);
                } else {
                    // Yes runs CloneFormsListener, which clones every selected form and then shows
                    // its own result dialog.
                    builder3.setPositiveButton(activity.getString(R.string.yes), new CloneFormsListener(activity));
                    builder3.setNegativeButton(activity.getString(R.string.cancel), FormsItemListDoNothingListener.INSTANCE);
                }
                builder3.setCancelable(false);

                AlertDialog dialog3 = builder3.create();
                AppUtilsKt.showDialogSafely(activity, dialog3);
                break;
        }
    }
}
