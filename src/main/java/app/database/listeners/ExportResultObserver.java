package app.database.listeners;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

import app.ui.AppUtilsKt;

public final class ExportResultObserver implements r1.v.h0 {

   public final ManageDatabaseActivity activity;

   @Override
   public final void a(Object value) {
      ManageDatabaseActivity activity = this.activity;
      String msg = (String)value;
      // Null values are skipped. After a message is shown, toastMessage is handed null.
      if(msg != null) {
         AppUtilsKt.showShortToast(activity.context, msg);
         activity.viewModel.toastMessage.j(null);
      }

   }

   public ExportResultObserver(ManageDatabaseActivity activity) {
      this.activity = activity;
   }
}
