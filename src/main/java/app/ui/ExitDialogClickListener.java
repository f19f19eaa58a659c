/*
 * Dialog button handler that logs the user out through the main activity, whichever button index
 * it receives.
 */
package app.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.main.MainActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not checked, so any button wired to this listener logs out.
        this.activity.logout();
    }
}
