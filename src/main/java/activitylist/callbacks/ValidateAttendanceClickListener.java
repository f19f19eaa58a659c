/*
 * Click handler that starts attendance validation. It sets the fragment's busy flag, then launches
 * ValidateAttendanceCoroutine in GlobalScope with the attendance repository, the attendance id and
 * the current date. The result goes to a FinalizeResultCallback, which shows the next dialog and
 * clears the busy flag.
 */
package activitylist.callbacks;

import android.view.View;

import app.attendance.usecase.ValidateAttendanceActivitiesUseCase;
import app.activity.usecase.ValidateAttendanceCoroutine;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ValidateAttendanceClickListener implements View.OnClickListener {
   public final ActivityListFragment fragment;

   public ValidateAttendanceClickListener(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ActivityListFragment fragment = this.fragment;
      // Set before the launch; FinalizeResultCallback clears it again on each path that returns.
      fragment.isRefreshing = true;
      ValidateAttendanceActivitiesUseCase useCase = fragment.attendanceRepository;
      long attendanceId = fragment.attendanceId;
      // The date is read at the click, so validation runs against the moment the button was
      // pressed.
      Date currentDate = fragment.workScheduleValidator.currentDate();
      FinalizeResultCallback callback = new FinalizeResultCallback(fragment);
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ValidateAttendanceCoroutine(useCase, attendanceId, currentDate, callback).invoke(continuation));
   }
}
