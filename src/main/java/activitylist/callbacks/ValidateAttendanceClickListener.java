package activitylist.callbacks;

import android.view.View;

import app.attendance.usecase.ValidateAttendanceActivitiesUseCase;
import app.activity.usecase.ValidateAttendanceCoroutine;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import java.util.Date;

import y1.a.a1;

/**
 * Finalize-all button handler: validates this attendance's activities for the current date before
 * any confirmation is offered.
 */
public final class ValidateAttendanceClickListener implements View.OnClickListener {
   public final ActivityListFragment fragment;

   public ValidateAttendanceClickListener(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ActivityListFragment fragment = this.fragment;
      // Set busy here; FinalizeResultCallback clears the flag on every outcome once the result
      // arrives.
      fragment.isRefreshing = true;
      ValidateAttendanceActivitiesUseCase useCase = fragment.attendanceRepository;
      long attendanceId = fragment.attendanceId;
      Date currentDate = fragment.workScheduleValidator.currentDate();
      FinalizeResultCallback callback = new FinalizeResultCallback(fragment);
      h1.a.a.a.w0.m.j1.a.o0(a1.i, null, null, new ValidateAttendanceCoroutine(useCase, attendanceId, currentDate, callback, null), 3, null);
   }
}
