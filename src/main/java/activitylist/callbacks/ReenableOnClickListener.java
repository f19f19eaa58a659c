/*
 * Dialog button handler that sets the fragment's finalize button enabled again. It undoes the
 * disable that FinalizeValidationCallback applies on each path.
 */
package activitylist.callbacks;

import android.content.DialogInterface;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;

public final class ReenableOnClickListener implements DialogInterface.OnClickListener {
   public final ActivityListFragment fragment;

   public ReenableOnClickListener(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.fragment.fabFinalizeActivity.setEnabled(true);
   }
}
