/*
 * Handles the save tap on the forms screen. A missing location on a form that requires one shows
 * the location dialog and stops there. Otherwise an existing form builder fragment is saved or
 * validated with buttons disabled, and with no fragment a modal no-changes message is shown.
 */
package app.forms.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.formbuilder.FormBuilderFragment;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.forms.activity.FormsActivity;
import com.peldato.pplus2.migrated.R;

public final class FormsSaveClickListener implements View.OnClickListener {
    public final FormsActivity activity;

    public FormsSaveClickListener(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.requiresLocation() && this.activity.isLocationMissing()) {
            this.activity.showLocationRequiredDialog();
        } else if (this.activity.formBuilderFragment != null) {
            // Buttons stay disabled while saveOrValidate runs, and this listener does not
            // re-enable them on this path.
            this.activity.setButtonsEnabled(false);
            FormBuilderFragment formBuilderFragment = this.activity.formBuilderFragment;
            // Set on every save so a value left from an earlier action does not carry over.
            this.activity.stayOpen = formBuilderFragment.unsavedChanges;
            formBuilderFragment.saveOrValidate();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.no_changes);
            builder.setPositiveButton(this.activity.getString(R.string.ok), null);
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this.activity, builder.create());
            // Re-enabled here because no save was started.
            this.activity.setButtonsEnabled(true);
        }
    }
}
