/*
 * Positive button of the send confirmation dialog. When a form builder fragment exists, it sets
 * attendanceFlag, sets formStatus to 1 and copies the fragment's unsaved-changes flag into
 * stayOpen, then calls saveOrValidate.
 */
package app.forms.listener;

import android.content.DialogInterface;

import app.formbuilder.FormBuilderFragment;

import com.peldato.pplus2.forms.activity.FormsActivity;

public final class FormsResetConfirmListener implements DialogInterface.OnClickListener {
    public final FormsActivity activity;

    public FormsResetConfirmListener(FormsActivity formsActivity) {
        this.activity = formsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FormBuilderFragment formBuilderFragment = this.activity.formBuilderFragment;
        // With no fragment, none of the activity flags change and no save starts.
        if (formBuilderFragment != null) {
            this.activity.attendanceFlag = true;
            this.activity.formStatus = 1;
            this.activity.stayOpen = false;
            if (formBuilderFragment.unsavedChanges) {
                this.activity.stayOpen = true;
            }
            formBuilderFragment.saveOrValidate();
        }
    }
}
