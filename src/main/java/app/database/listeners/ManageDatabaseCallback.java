/*
 * Callback contract for an action that receives the ManageDatabaseActivity it works on.
 */
package app.database.listeners;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

public interface ManageDatabaseCallback {

    void handleManageAction(ManageDatabaseActivity activity);
}
