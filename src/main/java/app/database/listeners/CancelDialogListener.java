package app.database.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.login.activity.ChangePasswordActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;
import app.main.core.privacy.dialog.PrivacyPolicyDialog;

public final class CancelDialogListener implements View.OnClickListener {

    public final ManageDatabaseHolder host;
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
            if (h1.a.a.a.w0.m.j1.a.b0(activity, activity.permissions)) {
                activity.backupDatabase();
            } else {
                h1.a.a.a.w0.m.j1.a.C0(activity, activity.getString(R.string.permission_rationale_splash), 0,
                        activity.permissions);
            }
        } else if (position == 1) {
            if (h1.a.a.a.w0.m.j1.a.b0(activity, activity.permissions)) {
                activity.restoreDatabase();
            } else {
                h1.a.a.a.w0.m.j1.a.C0(activity, activity.getString(R.string.permission_rationale_splash), 1,
                        activity.permissions);
            }
        } else if (position == 3) {
            if (h1.a.a.a.w0.m.j1.a.b0(activity.context, activity.permissions)) {
                activity.showClearDataDialog(activity, activity.getLayoutInflater());
            } else {
                h1.a.a.a.w0.m.j1.a.C0(activity, activity.getString(R.string.permission_rationale_clear_data), 2,
                        activity.permissions);
            }
        } else if (position == 4) {
            if (h1.a.a.a.w0.m.j1.a.b0(activity, activity.permissions)) {
                activity.exportDatabase();
            } else {
                h1.a.a.a.w0.m.j1.a.C0(activity, activity.getString(R.string.permission_rationale_splash), 4,
                        activity.permissions);
            }
        } else if (position == 5) {
            r1.b.c.h.a builder = new r1.b.c.h.a(activity.context);
            builder.m(R.layout.modal_loading);
            builder.a.n = false;
            r1.b.c.h loadingDialog = builder.a();
            AppUtilsKt.showDialogSafely(activity, loadingDialog);
            AppUtilsKt.executeWithCallback(activity, new LoadingDialogCallback(activity, loadingDialog));
        } else if (position == 7) {
            activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
        } else if (position == 8) {
            r1.r.b.z supportFragmentManager = activity.getSupportFragmentManager();
            r1.r.b.a transaction = new r1.r.b.a(supportFragmentManager);
            // Drop a privacy policy dialog that is still shown before showing a new one
            Fragment fragment = activity.getSupportFragmentManager().J("privacyPolicyDialog");
            if (fragment != null) {
                transaction.h(fragment);
            }
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_ARG_HIDE_BUTTON", true);
            dialog.N0(bundle);
            dialog.g1(transaction, "privacyPolicyDialog");
        }
    }
}
