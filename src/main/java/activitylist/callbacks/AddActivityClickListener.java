/*
 * Click handler for the add-activity button. It queries the fragment's list controller for the
 * current attendance, opens the activity selection screen for that attendance, then disables the
 * add button.
 */
package activitylist.callbacks;

import android.view.View;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;
import com.peldato.pplus2.activities.select.SelectActivityActivity;

public final class AddActivityClickListener implements View.OnClickListener {
   public final ActivityListFragment fragment;

   public AddActivityClickListener(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ActivityListFragment fragment = this.fragment;
      fragment.listController.findByAttendance(fragment.attendanceId);
      fragment.startActivity(SelectActivityActivity.Companion.createIntent(fragment.componentContext, fragment.attendanceId, null, false));
      // Disabling after the screen starts keeps a second tap from opening another selection
      // screen. Nothing in this listener turns the button back on.
      fragment.fabAddActivity.setEnabled(false);
   }
}
