package app.database.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.AppUtilsKt;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

import java.util.List;

public final class PasswordCheckListener implements DialogInterface.OnClickListener {
    public final ManageDatabaseActivity activity;
    public final EditText passwordInput;

    public PasswordCheckListener(ManageDatabaseActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The input is compared without trimming, whereas PasswordSubmitListener trims its input
        // first.
        if(passwordInput.getText().toString().equals("DEVELOPER_PASSWORD_PLACEHOLDER")) {
            // DeveloperModeClickListener reads this flag, so later clicks only show the enabled
            // toast.
            activity.logger.put("DEBUG_ENABLED", Boolean.TRUE);
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.developer_mode_enabled));
            dialog.dismiss();
            // Plant a new logging tree into the forest
            f2.a.a.b tree = new f2.a.a.b();
            if (tree == f2.a.a.d) {
                throw new IllegalArgumentException("Cannot plant Timber into itself.");
            }
            List forest = f2.a.a.b;
            // The array is rebuilt from the list under the same lock, so it holds every tree added
            // so far.
            synchronized (forest) {
                forest.add(tree);
                f2.a.a.c_4 = (f2.a.a.c_2[]) forest.toArray(new f2.a.a.c_2[forest.size()]);
            }
        } else {
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.invalid_password));
        }
    }
}
