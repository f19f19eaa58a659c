/*
 * Handles OK on the reset-success dialog by starting KillAppActivity.
 */
package app.database.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.peldato.pplus2.datalayer.activity.KillAppActivity;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

public final class RestartAppClickListener implements DialogInterface.OnClickListener {
    public final ManageDatabaseActivity activity;

    public RestartAppClickListener(ManageDatabaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NEW_TASK together with CLEAR_TASK clears the current task, so KillAppActivity starts as
        // the root of a fresh task with no earlier activities behind it.
        activity.startActivity(new Intent(activity, KillAppActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
