package app.ui.listener;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirms leaving a screen: the confirmed dialog closes the activity without a result.
 */
public final class DismissConfirmListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public DismissConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
