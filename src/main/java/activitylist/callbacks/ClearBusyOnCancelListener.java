/*
 * Dialog button handler that clears the fragment's isRefreshing flag. FinalizeResultCallback uses
 * it as Cancel on the finalize-all confirmation.
 */
package activitylist.callbacks;

import android.content.DialogInterface;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;

public final class ClearBusyOnCancelListener implements DialogInterface.OnClickListener {
   public final ActivityListFragment fragment;

   public ClearBusyOnCancelListener(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Ends the busy state that ValidateAttendanceClickListener set when the user declines.
      this.fragment.isRefreshing = false;
   }
}
