/*
 * Reacts to the table screen's actions spinner by position. Position 1 first builds a scrollable
 * form with one column-name label and one empty field per column of the current table, then posts
 * the values dialog. Positions 2 and 3 post their dialogs straight away. Each dialog gets this
 * handler and the spinner, and reaches the screen back through outer.
 */
package app.database.listeners;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * The shown table's actions spinner: 1 adds a row (values dialog), 2 deletes the table's rows and
 * 3 drops the table, each after its dialog.
 */
public final class TableSpinnerHandler implements AdapterView.OnItemSelectedListener {

    /** The table list's side of the screen, through which the dialogs reach it. */
    public static final class TableList {
        public final DatabaseTableActivity screen;

        public TableList(DatabaseTableActivity screen) {
            this.screen = screen;
        }

        public DatabaseTableActivity getScreen() {
            return screen;
        }
    }

    /**
     * Set once in the constructor, so every selection works against the screen the handler was
     * built with.
     */
    public final TableList outer;
    public final Spinner spinner;

    public TableSpinnerHandler(DatabaseTableActivity screen, Spinner spinner) {
        this.outer = new TableList(screen);
        this.spinner = spinner;
    }

    public TableList getOuter() {
        return outer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DatabaseTableActivity screen = outer.screen;
        // Any other position, 0 included, matches none of the three branches and does nothing.
        if (position == 1) {
            // One label and one empty field per column of the shown table.
            LinkedList<TextView> keys = new LinkedList<>();
            LinkedList<EditText> values = new LinkedList<>();
            LinearLayout layout = new LinearLayout(screen.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            int padding = screen.dpToPx(8);
            layout.setPadding(padding, padding, padding, padding);
            // LIMIT 0 returns no rows, but the cursor still reports the table's column names,
            // which is all this step reads. It is closed straight after.
            android.database.Cursor columns = screen.runQuery("SELECT * FROM " + DatabaseTableActivity.TableState.tableName + " LIMIT 0");
            String[] names = columns.getColumnNames();
            columns.close();
            // Each pass adds its label and its field at the same index, so the i-th field belongs
            // to the i-th column name; the dialog's listeners rely on that pairing.
            for (String name : names) {
                TextView key = new TextView(screen.context);
                key.setText(name);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                EditText value = new EditText(screen.context);
                value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                keys.add(key);
                values.add(value);
                layout.addView(key);
                layout.addView(value);
            }
            // The scroll view wraps the whole form so that a table with many columns still fits on
            // screen.
            ScrollView scrollView = new ScrollView(screen.context);
            scrollView.addView(layout);
            screen.runOnUiThread(new ShowValuesDialogRunnable(this, scrollView, keys, values, spinner));
        } else if (position == 2) {
            screen.runOnUiThread(new ShowDeleteTableDialogRunnable(this, spinner));
        } else if (position == 3) {
            screen.runOnUiThread(new ShowRemoveTableDialogRunnable(this, spinner));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
