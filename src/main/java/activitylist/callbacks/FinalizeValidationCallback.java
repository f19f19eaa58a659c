/*
 * Handles the list of missing required fields for one activity header. An empty list opens a
 * non-cancellable confirmation whose Yes finalizes that header and whose Cancel clears the busy
 * flag. A non-empty list, if the fragment is still added, shows an error dialog with one bullet
 * per field. On every path that returns, the finalize button ends up disabled.
 */
package activitylist.callbacks;

import android.content.Context;

import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import app.model.ActivityField;
import app.ui.AppUtilsKt;

import java.util.List;
import java.util.StringJoiner;

public final class FinalizeValidationCallback implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
   public final ActivityListFragment fragment;
   public final ActivityItemHeader header;

   public FinalizeValidationCallback(ActivityListFragment fragment, ActivityItemHeader header) {
      this.fragment = fragment;
      this.header = header;
   }

   @Override
   public final kotlin.Unit invoke(Object value) {
      ActivityListFragment fragment = this.fragment;
      ActivityItemHeader header = this.header;
      List missingFields = (List) value;
      // An empty list means validation passed and the header may be finalized.
      if (missingFields.isEmpty()) {
         Context context;
         try {
            // If the fragment has detached, requireContext throws; the dialog is skipped, but the
            // button is still disabled.
            context = fragment.requireContext();
         } catch (Exception e) {
            fragment.fabFinalizeActivity.setEnabled(false);
            return null;
         }

         androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
         builder.setTitle(com.peldato.pplus2.migrated.R.string.alert_break_title);
         builder.setMessage(com.peldato.pplus2.migrated.R.string.finalize_activity_body);
         // Not cancellable, so the dialog closes only through Yes or Cancel.
         builder.setCancelable(false);
         builder.setPositiveButton(fragment.getString(com.peldato.pplus2.migrated.R.string.yes), new FinalizeActivityConfirmListener(fragment, header, context));
         builder.setNegativeButton(fragment.getString(com.peldato.pplus2.migrated.R.string.cancel), new ClearBusyOnDismissListener(fragment));
         AppUtilsKt.showDialogSafely(fragment, builder.create());
      } else if (fragment.isAdded()) {
         StringJoiner joiner = new StringJoiner("\n");
         for (ActivityField field : (List<ActivityField>) missingFields) {
            // Example: a field named Start in an activity named Travel gives the line bullet
            // Travel - Start.
            joiner.add(new StringBuilder("\u2022 ").append(field.getActivityName()).append(" - ").append(field.getActivityFieldName()).toString());
         }

         androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
         builder.setTitle("Error: Required");
         String message = "Please add the following:\n\n" + joiner;
         builder.setMessage(message);
         builder.setPositiveButton(android.R.string.ok, DismissOnOkListener.INSTANCE);
         builder.show();
      }

      // The button is disabled even after the confirmation is shown, so it stays off while the
      // dialog is open. ReenableOnClickListener is the handler that sets it enabled again.
      fragment.fabFinalizeActivity.setEnabled(false);
      return null;
   }
}
