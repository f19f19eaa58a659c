/*
 * Moves the table view one page forward by rewriting the existing rows in place, without creating
 * new views. The page number sits in static PagingState, and reading continues from wherever the
 * cursor stopped on the previous page.
 */
package app.database.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

public final class NextPageClickListener implements View.OnClickListener {
   public final DatabaseTableActivity activity;
   public final Cursor cursor;

   @Override
   public final void onClick(View view) {
      DatabaseTableActivity activity = this.activity;
      Cursor cursor = this.cursor;
      // On the last page only the toast appears; the page number and rows stay unchanged.
      if (DatabaseTableActivity.PagingState.currentPage >= DatabaseTableActivity.PagingState.pageCount) {
         AppUtilsKt.showShortToast(activity.context, "This is the last page");
      } else {
         DatabaseTableActivity.PagingState.currentPage++;
         // Fill visible rows from the cursor; rows beyond its end are hidden.
         boolean hasMoreRows = true;
         // Child 0 is never rewritten. The cursor's last row is still written, then every slot
         // after it is hidden; with 3 rows left and 5 slots, 3 are filled and 2 hidden, and the
         // cursor stays on its last row.
         for (int rowIndex = 1; rowIndex < activity.tableLayout.getChildCount(); rowIndex++) {
            TableRow tableRow = (TableRow) activity.tableLayout.getChildAt(rowIndex);
            if (hasMoreRows) {
               tableRow.setVisibility(View.VISIBLE);
               for (int column = 0; column < tableRow.getChildCount(); column++) {
                  ((TextView) ((LinearLayout) tableRow.getChildAt(column)).getChildAt(0))
                          .setText(CommonHelpers.newStringBuilder("").append(cursor.getString(column)).toString());
               }
               hasMoreRows = !cursor.isLast();
               if (!cursor.isLast()) {
                  cursor.moveToNext();
               }
            } else {
               tableRow.setVisibility(View.GONE);
            }
         }
      }
   }

   public NextPageClickListener(DatabaseTableActivity activity, Cursor cursor) {
      this.activity = activity;
      this.cursor = cursor;
   }
}
