/*
 * Shows the next page of results by rewriting the rows already in the screen's table layout rather
 * than adding new ones. It reads the shared TableState page counters and the cursor it was built
 * with. That cursor must already sit on the first row not yet shown, and each click moves it
 * forward by up to one page of rows.
 */
package app.database.listeners;

import static app.ui.AppUtilsKt.showShortToast;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

public final class NextPageClickListener2 implements View.OnClickListener {

    public final DatabaseTableScreen activity;
    public final Cursor cursor;

    public NextPageClickListener2(DatabaseTableScreen databaseTableScreen, Cursor cursor) {
        this.activity = databaseTableScreen;
        this.cursor = cursor;
    }

    @Override
    public final void onClick(View view) {
        DatabaseTableScreen pagerLogic = this.activity;
        Cursor cursor = this.cursor;
        // Once currentPage has reached pageCount, the click only shows a toast and changes
        // nothing.
        if(DatabaseTableScreen.TableState.currentPage >= DatabaseTableScreen.TableState.pageCount){
            showShortToast(pagerLogic.context, "This is the last page");
            return;
        }
        else{
            DatabaseTableScreen.TableState.currentPage++;
            // Rows after the header are filled while the cursor has data, the rest are hidden
            boolean clear=true;
            // The loop starts at child 1 and leaves child 0 alone. Each later child must be a
            // TableRow whose cells are LinearLayouts with a TextView first, or the casts throw.
            // For example, with ten rows and three cursor rows left, rows 1 to 3 are filled and
            // rows 4 to 10 are hidden.
            for(int i=1;i<pagerLogic.tableLayout.getChildCount();i++){
                TableRow row=(TableRow)pagerLogic.tableLayout.getChildAt(i);
                if(clear){
                    row.setVisibility(View.VISIBLE);
                    for(int j=0;j<row.getChildCount();j++){
                        LinearLayout ll=(LinearLayout)row.getChildAt(j);
                        TextView txtCell=(TextView)ll.getChildAt(0);
                        // Cell j takes cursor column j, and a null column value is appended as the
                        // text "null".
                        txtCell.setText(new StringBuilder().append("").append(cursor.getString(j)).toString());
                    }
                    // After the cursor's last row is written, clear turns false and the cursor
                    // stays on that row, so every later table row is hidden.
                    clear= !cursor.isLast();
                    if(!cursor.isLast())
                    {
                        cursor.moveToNext();
                    }
                }
                else{
                    row.setVisibility(View.GONE);
                }
            }
        }
    }
}
