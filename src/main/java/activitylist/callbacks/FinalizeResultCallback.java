/*
 * Turns the result of attendance validation into a dialog. A Success opens a non-cancellable
 * confirmation whose Yes launches the finalize-all work and whose Cancel clears the busy flag. A
 * Failure caused by missing required activities or missing required fields lists each missing item
 * in an error dialog. Every path that returns clears isRefreshing, ending the busy state set by
 * ValidateAttendanceClickListener.
 */
package activitylist.callbacks;

import android.content.Context;


import com.peldato.domain.exception.MissingActivityRequiredFields;
import com.peldato.domain.exception.MissingRequiredActivitiesException;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import app.model.ActivityField;
import app.model.AttendanceActivity;
import app.model.Result;
import app.ui.AppUtilsKt;

import java.util.StringJoiner;

public final class FinalizeResultCallback implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
   public final ActivityListFragment fragment;

   public FinalizeResultCallback(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final kotlin.Unit invoke(Object value) {
      ActivityListFragment fragment = this.fragment;
      Result result = (Result) value;
      if (result instanceof Result.Success) {
         String message = fragment.getString(com.peldato.pplus2.migrated.R.string.alert_finalize_activity_confirmation);
         Context context;
         // requireContext throws when the fragment is no longer attached. In that case no dialog
         // is built, and the busy flag is cleared before returning.
         try {
            context = fragment.requireContext();
         } catch (Exception e) {
            fragment.isRefreshing = false;
            return null;
         }

         androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
         builder.setTitle(com.peldato.pplus2.migrated.R.string.alert_break_title);
         builder.setMessage(message);
         // Because the dialog cannot be cancelled, it closes only through Yes or Cancel, and both
         // handlers clear the busy flag.
         builder.setCancelable(false);
         builder.setPositiveButton(fragment.getString(com.peldato.pplus2.migrated.R.string.yes), new FinalizeActivitiesConfirmListener(fragment, context));
         builder.setNegativeButton(fragment.getString(com.peldato.pplus2.migrated.R.string.cancel), new ClearBusyOnCancelListener(fragment));
         AppUtilsKt.showDialogSafely(fragment, builder.create());
      } else if (result instanceof Result.Failure) {
         Exception exception = ((Result.Failure) result).getError();
         // Items are joined by newlines. For example, missing activities named A and B give two
         // lines, bullet A and bullet B; a missing field gives the activity name, a dash, then the
         // field name.
         StringJoiner joiner = new StringJoiner("\n");
         if (exception instanceof MissingRequiredActivitiesException) {
            for (AttendanceActivity activity : ((MissingRequiredActivitiesException) exception).missingActivities) {
               joiner.add(new StringBuilder("\u2022 ").append(activity.getActivityName()).toString());
            }
         } else if (exception instanceof MissingActivityRequiredFields) {
            for (ActivityField field : ((MissingActivityRequiredFields) exception).missingFields) {
               joiner.add(new StringBuilder("\u2022 ").append(field.getActivityName()).append(" - ").append(field.getActivityFieldName()).toString());
            }
         }

         // An empty joiner means the failure was another exception type or listed no items, so no
         // dialog appears. The isAdded check guards the requireContext call that follows.
         if (joiner.length() > 0 && fragment.isAdded()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
            builder.setTitle("Error: Required");
            String message = "Please add the following:\n\n" + joiner;
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, DismissClickListener.INSTANCE);
            builder.show();
         }
      }

      // This is also reached right after the success dialog is shown, so the flag is cleared
      // before the user answers it.
      fragment.isRefreshing = false;
      return null;
   }
}
