/*
 * Completion callback for finalizing a single activity header. While the fragment still has an
 * activity, it shows the finalized toast and reloads the list. In every case it then starts a sync
 * using the captured context.
 */
package activitylist.callbacks;

import android.content.Context;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;
import com.peldato.pplus2.sync.SyncServiceV2;

import app.ui.AppUtilsKt;

public final class FinalizeDoneSyncCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
   public final ActivityListFragment fragment;
   public final Context context;

   public FinalizeDoneSyncCallback(ActivityListFragment fragment, Context context) {
      this.fragment = fragment;
      this.context = context;
   }

   @Override
   public final kotlin.Unit invoke() {
      ActivityListFragment fragment = this.fragment;
      Context context = this.context;
      // A null getActivity means the fragment detached while the coroutine ran, so only the sync
      // below runs.
      if (fragment.getActivity() != null) {
         AppUtilsKt.showShortToast(fragment.getActivity(), fragment.getActivity().getString(com.peldato.pplus2.migrated.R.string.activity_finalized));
         fragment.loadAnsweredActivities();
      }
      // The sync uses the context captured with the dialog, not the fragment, so it does not
      // depend on the fragment still being attached.
      SyncServiceV2.Companion.startSync(context, false);
      return null;
   }
}
