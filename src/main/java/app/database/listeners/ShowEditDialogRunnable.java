package app.database.listeners;

import android.widget.ScrollView;

import androidx.appcompat.app.AlertController;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Builds the row edit dialog with update, close and delete buttons.
 */
public final class ShowEditDialogRunnable implements Runnable {
   public final DatabaseTableActivity activity;
   public final ScrollView svmain;
   public final LinkedList lst_textviews;
   public final LinkedList lst_values;
   public final ArrayList columnvalues;

   @Override
   public final void run() {
      DatabaseTableActivity activity = this.activity;
      ScrollView svmain = this.svmain;
      LinkedList lst_textviews = this.lst_textviews;
      LinkedList lst_values = this.lst_values;
      ArrayList columnvalues = this.columnvalues;
      // Nothing is shown once the activity is finishing, because a dialog cannot be attached to a
      // window that is going away.
      if(!activity.isFinishing()) {
         r1.b.c.h.a editDialog = new r1.b.c.h.a(activity.context);
         AlertController.b editDialogbox = editDialog.a;
         editDialogbox.e = "values";
         editDialogbox.v = svmain;
         editDialogbox.u = 0;
         editDialogbox.n = false;
         // Update gets both the labels and the edited fields. Delete gets only the labels and the
         // stored values.
         UpdateRowClickListener updateListener = new UpdateRowClickListener(activity, lst_textviews, lst_values, columnvalues);
         editDialogbox.h = "update";
         editDialogbox.i = updateListener;
         editDialogbox.j = "close";
         editDialogbox.k = null;
         DeleteRowClickListener deleteListener = new DeleteRowClickListener(activity, lst_textviews, columnvalues);
         editDialogbox.l = "delete";
         editDialogbox.m = deleteListener;
         editDialog.a().show();
      }

   }

   public ShowEditDialogRunnable(DatabaseTableActivity activity, ScrollView svmain, LinkedList lst_textviews, LinkedList lst_values, ArrayList columnvalues) {
      this.activity = activity;
      this.svmain = svmain;
      this.lst_textviews = lst_textviews;
      this.lst_values = lst_values;
      this.columnvalues = columnvalues;
   }
}
