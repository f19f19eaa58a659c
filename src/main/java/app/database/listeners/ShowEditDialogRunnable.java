/*
 * Builds and shows the row edit dialog from the views prepared by EditRowClickListener. The dialog
 * cannot be dismissed by back press or an outside tap. Update and delete go to
 * UpdateRowClickListener and DeleteRowClickListener, which get the same lists, and close only
 * dismisses the dialog.
 */
package app.database.listeners;

import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedList;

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
      // Nothing is shown once the activity is finishing, so no dialog gets attached to a closing
      // window.
      if(!activity.isFinishing()) {
         AlertDialog.Builder editDialog = new AlertDialog.Builder(activity.context);
         editDialog.setTitle("values");
         editDialog.setView(svmain);
         editDialog.setCancelable(false);
         UpdateRowClickListener updateListener = new UpdateRowClickListener(activity, lst_textviews, lst_values, columnvalues);
         editDialog.setPositiveButton("update", updateListener);
         editDialog.setNegativeButton("close", null);
         DeleteRowClickListener deleteListener = new DeleteRowClickListener(activity, lst_textviews, columnvalues);
         editDialog.setNeutralButton("delete", deleteListener);
         editDialog.create().show();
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
