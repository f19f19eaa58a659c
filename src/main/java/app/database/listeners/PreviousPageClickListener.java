/*
 * Steps the table view back one page of 25 rows, using the shared PagingState and the activity's
 * table layout. It writes the new current page and offset into PagingState. Each layout row after
 * the first child is either filled from the cursor or hidden once the cursor runs out.
 */
package app.database.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

/* Moves the cursor back to the start of the previous page and fills the table rows
* with the values from that position*/

public final class PreviousPageClickListener implements View.OnClickListener{
    public final DatabaseTableActivity activity;
    public final Cursor cursor;

    public PreviousPageClickListener(DatabaseTableActivity activity, Cursor cursor){
        this.activity = activity;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View v){
        int currentPage = DatabaseTableActivity.PagingState.currentPage;
        // Start of the previous page. Page 3 gives (3 - 2) * 25 = 25, so page 2 shows cursor rows
        // from 25 on, and page 2 gives 0. Page 1 would give -25 but is caught below.
        int index =  ((currentPage - 2) * 25);

        if(currentPage == 1) {
            AppUtilsKt.showShortToast(activity.context, "This is the first page");

        } else{
            DatabaseTableActivity.PagingState.currentPage = currentPage - 1;
            cursor.moveToPosition(index);

            //populate table from new data set
            boolean populate = true;
            // Child 0 is left untouched. Each later row takes one cursor row, with cursor column j
            // going to the text view inside the j-th cell.
            for(int i=1;i< activity.tableLayout.getChildCount();i++){
                TableRow row = (TableRow) activity.tableLayout.getChildAt(i);
                if(populate){
                    row.setVisibility(View.VISIBLE);
                    for(int j=0;j<row.getChildCount();j++) {
                        TextView view = (TextView) ((LinearLayout) row.getChildAt(j)).getChildAt(0);
                        view.setText(CommonHelpers.newBuilderWithString("").append(cursor.getString(j)).toString());
                    }
                    // After the cursor's last row is written, populate turns false and the cursor
                    // stays put, so every remaining layout row is hidden. For example, a cursor of
                    // 10 rows read from index 0 fills layout rows 1 to 10 and hides the rest.
                    populate = !cursor.isLast();
                    if(!cursor.isLast())
                        cursor.moveToNext();
                } else {
                    row.setVisibility(View.GONE);
                }
            }
            DatabaseTableActivity.PagingState.offset = index;
            timber.log.Timber.d("%s", index);
        }
    }
}
