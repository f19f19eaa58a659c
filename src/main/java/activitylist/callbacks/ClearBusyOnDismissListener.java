/*
 * Dialog button handler that clears the fragment's isRefreshing flag. FinalizeValidationCallback
 * attaches it as Cancel on the single-activity finalize confirmation.
 */
package activitylist.callbacks;

import android.content.DialogInterface;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;

public final class ClearBusyOnDismissListener implements DialogInterface.OnClickListener {
   public final ActivityListFragment fragment;

   public ClearBusyOnDismissListener(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Without this, the busy flag would stay set after the user declines.
      this.fragment.isRefreshing = false;
   }
}
