/*
 * Yes-button handler of the single-activity finalize dialog. It clears the busy flag, hides both
 * buttons and launches FinalizeActivityCoroutine for the chosen header's id, using the fragment's
 * work schedule repository. The coroutine is handed a FinalizeDoneSyncCallback, which handles the
 * toast, the reload and the sync that follow.
 */
package activitylist.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import app.attendance.usecase.ActivityTimeUseCase;
import app.activity.usecase.FinalizeActivityCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class FinalizeActivityConfirmListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final ActivityListFragment fragment;
   public final ActivityItemHeader header;

   public FinalizeActivityConfirmListener(ActivityListFragment fragment, ActivityItemHeader header, Context context) {
      this.fragment = fragment;
      this.header = header;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ActivityListFragment fragment = this.fragment;
      ActivityItemHeader header = this.header;
      Context context = this.context;
      // The confirmation dialog is not cancellable, so this button and the cancel handler are the
      // only ways it closes; each of them clears the flag.
      fragment.isRefreshing = false;
      // Both buttons are hidden before the work starts; the reload in FinalizeDoneSyncCallback then
      // shows or hides each from the stored state.
      fragment.fabAddActivity.hide();
      fragment.fabFinalizeActivity.hide();
      ActivityTimeUseCase useCase = fragment.workScheduleRepository;
      // Only the id is captured, so the coroutine works from the number and not the header object.
      long headerId = header.getId();
      FinalizeDoneSyncCallback callback = new FinalizeDoneSyncCallback(fragment, context);
      // GlobalScope lets the work continue past the fragment's lifecycle. FinalizeDoneSyncCallback
      // checks getActivity before it touches the UI.
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FinalizeActivityCoroutine(useCase, headerId, callback).run(continuation));
   }
}
