package app.database.listeners;

import android.view.View;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;

public final class UploadProgressObserver implements r1.v.h0 {
   public final ManageDatabaseActivity activity;

   @Override
   public final void a(Object value) {
      ManageDatabaseActivity activity = this.activity;
      y1.a.h1_2 upload = (y1.a.h1_2)value;
      // A null value dismisses any open dialog. Any other value opens the uploading dialog, whose
      // cancel button is tied to that value.
      if(upload == null) {
         r1.b.c.q dialog = activity.dialog;
         if(dialog != null) {
            dialog.dismiss();
         }
      } else {
         View inflatedView = activity.getLayoutInflater().inflate(R.layout.fragment_loading_dialog, null);
         r1.b.c.h.a builder = new r1.b.c.h.a(activity);
         builder.l(R.string.uploading);
         builder.n(inflatedView);
         builder.a.n = false;
         builder.h(R.string.cancel, new CancelUploadListener(activity, upload));
         // The dialog is stored on the activity so that a later null value can dismiss it.
         AppUtilsKt.showDialogSafely(activity, activity.dialog = builder.a());
      }

   }

   public UploadProgressObserver(ManageDatabaseActivity activity) {
      this.activity = activity;
   }
}
