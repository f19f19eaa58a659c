/*
 * Maps a tapped menu entry to an action on the ManageDatabaseActivity that hosts it, and the
 * entry's position, read on each click, picks the branch. Positions 0, 1, 3 and 4 run their action
 * only when the activity's permission set is already granted. Otherwise they hand EasyPermissions
 * a rationale and a request code, so the activity's permission callback can tell which action
 * asked. Position 5 shows a loading dialog and starts work through executeWithCallback, 7 opens
 * the password change screen and 8 shows the privacy policy dialog. Positions 2, 6 and any others
 * do nothing.
 */
package app.database.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.login.activity.ChangePasswordActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;
import app.hilt.dialog.PrivacyPolicyDialog;
import pub.devrel.easypermissions.EasyPermissions;

public final class CancelDialogListener implements View.OnClickListener {

    /**
     * The activity is taken from its listener field, which must be a ManageDatabaseActivity or the
     * cast in onClick throws ClassCastException.
     */
    public final ManageDatabaseHolder host;
    /**
     * Its position is read inside onClick, not in the constructor, so the value current at click
     * time decides the action.
     */
    public final MenuOptionHolder option;

    public CancelDialogListener(ManageDatabaseHolder manageDatabaseHolder, MenuOptionHolder menuOptionHolder) {
        this.host = manageDatabaseHolder;
        this.option = menuOptionHolder;
    }

    @Override
    public final void onClick(View view) {
        ManageDatabaseActivity activity = (ManageDatabaseActivity) this.host.listener;
        int position = this.option.position;
        // Storage actions first check the permissions and otherwise ask for them with a request code
        if (position == 0) {
            if (EasyPermissions.hasPermissions(activity, activity.permissions)) {
                activity.pickDatabaseFile();
            } else {
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale_splash), 0,
                        activity.permissions);
            }
        } else if (position == 1) {
            if (EasyPermissions.hasPermissions(activity, activity.permissions)) {
                activity.showExportDialog();
            } else {
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale_splash), 1,
                        activity.permissions);
            }
        } else if (position == 3) {
            // This branch passes request code 2, not its position, and uses the clear-data
            // rationale, so a permission callback that matches on codes must use 2 for this
            // action.
            if (EasyPermissions.hasPermissions(activity.context, activity.permissions)) {
                activity.showPasswordDialog(activity, activity.getLayoutInflater());
            } else {
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale_clear_data), 2,
                        activity.permissions);
            }
        } else if (position == 4) {
            if (EasyPermissions.hasPermissions(activity, activity.permissions)) {
                activity.showErrorReportDialog();
            } else {
                EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale_splash), 4,
                        activity.permissions);
            }
        } else if (position == 5) {
            // The dialog is not cancelable, so back and outside taps leave it up, and the same
            // dialog object is passed to LoadingDialogCallback with the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setView(R.layout.modal_loading);
            builder.setCancelable(false);
            AlertDialog loadingDialog = builder.create();
            // The dialog is requested before the work is scheduled, so the loading view is asked
            // for first.
            AppUtilsKt.showDialogSafely(activity, loadingDialog);
            AppUtilsKt.executeWithCallback(activity, new LoadingDialogCallback(activity, loadingDialog));
        } else if (position == 7) {
            activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
        } else if (position == 8) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Drop a privacy policy dialog that is still shown before showing a new one
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("privacyPolicyDialog");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
            Bundle bundle = new Bundle();
            // The arguments are attached before show, while the fragment is not yet added to the
            // manager.
            bundle.putBoolean("BUNDLE_ARG_HIDE_BUTTON", true);
            dialog.setArguments(bundle);
            // The removal and the new dialog go into one transaction that show commits, so the old
            // and new dialogs are not both left under the tag.
            dialog.show(transaction, "privacyPolicyDialog");
        }
    }
}
