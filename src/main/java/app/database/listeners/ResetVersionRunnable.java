package app.database.listeners;

import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;

public final class ResetVersionRunnable implements Runnable {
   public final ManageDatabaseActivity activity;

   @Override
   public final void run() {
      ManageDatabaseActivity activity = this.activity;
      // retryCount is cleared only while it is below 10. At 10 or more it stays unchanged.
      if(activity.retryCount < 10) {
         activity.retryCount = 0;
      }

   }

   public ResetVersionRunnable(ManageDatabaseActivity activity) {
      this.activity = activity;
   }
}
