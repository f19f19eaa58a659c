/*
 * Completion callback for finalizing all activities of an attendance. While the fragment still has
 * an activity, it shows the finalized toast and reloads the list. In every case it then starts a
 * sync using the captured context.
 */
package activitylist.callbacks;

import android.content.Context;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;
import com.peldato.pplus2.sync.SyncServiceV2;

import app.ui.AppUtilsKt;

public final class FinalizeDoneCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
   public final ActivityListFragment fragment;
   public final Context context;

   public FinalizeDoneCallback(ActivityListFragment fragment, Context context) {
      this.fragment = fragment;
      this.context = context;
   }

   @Override
   public final kotlin.Unit invoke() {
      ActivityListFragment fragment = this.fragment;
      Context context = this.context;
      // getActivity is null once the fragment has detached, so the toast and reload are skipped in
      // that case.
      if (fragment.getActivity() != null) {
         AppUtilsKt.showShortToast(fragment.getActivity(), fragment.getActivity().getString(com.peldato.pplus2.migrated.R.string.activity_finalized));
         fragment.loadAnsweredActivities();
      }
      // The context was captured when the dialog was built, so the sync can still start after the
      // fragment has gone.
      SyncServiceV2.Companion.startSync(context, false);
      return null;
   }
}
