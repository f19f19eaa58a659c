/*
 * Yes-button handler of the finalize-all confirmation dialog. It clears the busy flag, hides both
 * buttons and launches FinalizeActivitiesCoroutine with the fragment's activity repository and
 * attendance id. The coroutine is handed a FinalizeDoneCallback, which shows a toast, reloads the
 * list and starts a sync.
 */
package activitylist.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import app.attendance.usecase.ActivityUseCase;
import app.activity.usecase.FinalizeActivitiesCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class FinalizeActivitiesConfirmListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final ActivityListFragment fragment;

   public FinalizeActivitiesConfirmListener(ActivityListFragment fragment, Context context) {
      this.fragment = fragment;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ActivityListFragment fragment = this.fragment;
      Context context = this.context;
      fragment.isRefreshing = false;
      fragment.fabAddActivity.hide();
      fragment.fabFinalizeActivity.hide();
      // The repository and id are copied into locals first, so the lambda captures the values as
      // they were at the click.
      ActivityUseCase useCase = fragment.activityRepository;
      long attendanceId = fragment.attendanceId;
      FinalizeDoneCallback callback = new FinalizeDoneCallback(fragment, context);
      // GlobalScope is not tied to the fragment's lifecycle, so the work can outlive the fragment.
      // For that reason the callback checks getActivity before touching the UI.
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FinalizeActivitiesCoroutine(useCase, attendanceId, callback).run(continuation));
   }
}
