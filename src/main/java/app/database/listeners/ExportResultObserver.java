/*
 * Shows each non-null toastMessage from the view model as a short toast, then clears the message.
 */
package app.database.listeners;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

import app.ui.AppUtilsKt;

public final class ExportResultObserver implements androidx.lifecycle.Observer<String> {

   public final ManageDatabaseActivity activity;

   @Override
   public final void onChanged(String value) {
      ManageDatabaseActivity activity = this.activity;
      if(value != null) {
         AppUtilsKt.showShortToast(activity.context, value);
         // Setting null calls this observer again, and the null check makes that call do nothing.
         activity.viewModel.toastMessage.setValue(null);
      }

   }

   public ExportResultObserver(ManageDatabaseActivity activity) {
      this.activity = activity;
   }
}
