/*
 * Opens an edit dialog for the clicked table row. The cell texts are copied into
 * PagingState.rowValues. One label per column of the shared PagingState cursor and one EditText
 * pre-filled with the matching cell value are then stacked in a RelativeLayout inside a
 * ScrollView. The view and the label, field and value lists go to ShowEditDialogRunnable on the UI
 * thread, which adds the update and delete actions.
 */
package app.database.listeners;

import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;

public final class EditRowClickListener implements View.OnClickListener {

    public final DatabaseTableActivity activity;
    public final Cursor                cursor;
    public final TableRow row;

    @Override
    public final void onClick(View it) {
        DatabaseTableActivity activity = this.activity;
        Cursor cursor = this.cursor;
        TableRow row = this.row;
        ArrayList<String> rowvalues = new ArrayList<>();

        // Each cell is a LinearLayout whose first child is the TextView, so the row needs at least
        // as many cells as this cursor has columns.
        for (int column = 0; column < cursor.getColumnCount(); column++) {
            rowvalues.add(((TextView) ((LinearLayout) row.getChildAt(column)).getChildAt(0)).getText().toString());
        }

        // Storing the list in static PagingState makes it the current row for other handlers; the
        // local then refers to that same list.
        DatabaseTableActivity.PagingState.rowValues = rowvalues;
        Cursor resultCursor = DatabaseTableActivity.PagingState.cursor;
        rowvalues = DatabaseTableActivity.PagingState.rowValues;
        LinkedList lst_textviews = new LinkedList();
        LinkedList lst_values = new LinkedList();

        // Labels come from the shared PagingState cursor, not the one passed in, so they follow
        // the cursor that was stored last.
        for (int i = 0; i < resultCursor.getColumnCount(); i++) {
            String text = resultCursor.getColumnName(i);

            TextView text_view = new TextView(activity.context);
            text_view.setText(text);
            lst_textviews.add(text_view);

        }

        for (int i = 0; i < lst_textviews.size(); i++) {

            // Values pair with labels by index, so value i pre-fills the field for column i.
            String value = rowvalues.get(i);
            EditText text_view = new EditText(activity.context);
            rowvalues.add(value);
            text_view.setText(value);
            lst_values.add(text_view);

        }

        RelativeLayout relativeLayout = new RelativeLayout(activity.context);
        relativeLayout.setBackgroundColor(Color.WHITE);

        int scale = activity.dpToPx(8);
        ScrollView svmain = new ScrollView(activity.context);

        LinearLayout layout = new LinearLayout(activity.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(scale, scale, scale, scale);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(scale, scale, scale, scale);

        relativeLayout.addView(layout, layoutParams);

        for (int i = 0; i < lst_textviews.size(); i++) {

            TextView textView = (TextView) lst_textviews.get(i);
            EditText editText = (EditText) lst_values.get(i);
            LinearLayout rowLayout = new LinearLayout(activity.context);

            // Ids are offset by 100 per kind, so for i = 2 the label, field and row get 102, 202
            // and 302; they stay distinct while there are fewer than 100 columns.
            int rowId = 100 + i;
            int editTextId = 200 + i;
            int rowLayoutId = 300 + i;

            textView.setId(rowId);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

            editText.setId(editTextId);
            editText.setBackgroundColor(Color.parseColor("#F2F2F2"));
            editText.setTextColor(Color.parseColor("#000000"));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

            timber.log.Timber.d(textView.getText().toString(), new Object[0]);

            rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rowLayout.setId(rowLayoutId);

            // Set weight for TextView and EditText
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Width 0 with equal weight 1 splits each row evenly between label and field; both
            // share this one params object.
            params.weight = 1.0f;

            textView.setLayoutParams(params);
            editText.setLayoutParams(params);

            rowLayout.addView(textView);
            rowLayout.addView(editText);

            timber.log.Timber.d(editText.getText().toString());

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            // Position below the previous LinearLayout
            relativeParams.addRule(RelativeLayout.BELOW, rowLayoutId - 1);
            // For i = 0 the rule names id 299, which no sibling here has, so the first row sits at
            // the top; each later row goes below row 300 + i - 1, 20 px down.
            relativeParams.setMargins(0, 20, 0, 0);

            relativeLayout.addView(rowLayout, relativeParams);
        }

        svmain.addView(relativeLayout);

        // The views are built on the calling thread, and only the dialog is posted through
        // runOnUiThread.
        activity.runOnUiThread(new ShowEditDialogRunnable(activity, svmain, lst_textviews, lst_values, rowvalues));
    }

    public EditRowClickListener(DatabaseTableActivity activity, Cursor cursor, TableRow row) {
        this.activity = activity;
        this.cursor = cursor;
        this.row = row;
    }
}
