package app.database.listeners;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;

/**
 * Developer screen that lists a database's tables, shows the chosen table a page at a time and
 * runs typed SQL. Subclasses name the database through runQuery.
 */
public abstract class DatabaseTableActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /** Rows on one page. */
    public static final int PAGE_SIZE = 25;

    /** The table and result on screen, shared with the row and page listeners. */
    public static class TableState {
        public static String tableName;
        public static Cursor cursor;
        public static int currentPage;
        public static int pageCount;
        /** First cursor row of the page shown by the Previous button. */
        public static int offset;
        public static boolean contentDeleted;
        public static boolean editMode;
        public static ArrayList<String> rowValues;
    }

    /** The same state under the name the paging and edit listeners use. */
    public static class PagingState extends TableState {
    }

    public Context context;
    public TableLayout tableLayout;
    public TextView statusView;
    public TextView messageView;
    public Spinner tableSpinner;

    /** Runs one SQL statement on this screen's database and returns its rows. */
    protected abstract Cursor runQuery(String sql);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_table);
        context = this;
        tableLayout = findViewById(R.id.table_layout);
        statusView = findViewById(R.id.database_status);
        messageView = statusView;
        tableSpinner = findViewById(R.id.table_spinner);
        Button queryButton = findViewById(R.id.query_button);
        EditText queryInput = findViewById(R.id.query_input);
        queryButton.setOnClickListener(new SearchQueryClickListener(this, queryButton, queryInput));

        ArrayList<String> tableNames = new ArrayList<>();
        tableNames.add("click here");
        Cursor tables = executeQuery("SELECT name FROM sqlite_master WHERE type='table'").get(0);
        if (tables != null) {
            do {
                tableNames.add(tables.getString(0));
            } while (tables.moveToNext());
            tables.close();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tableNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tableSpinner.setAdapter(adapter);
        tableSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        TableState.tableName = parent.getItemAtPosition(position).toString();
        ArrayList<Cursor> results = executeQuery("SELECT * FROM " + TableState.tableName);
        TableState.cursor = results.get(0);
        statusView.setBackgroundColor(Color.parseColor("#2ecc71"));
        statusView.setText(TableState.cursor == null ? TableState.tableName + " table is empty"
                : TableState.tableName + ": " + TableState.cursor.getCount() + " rows");
        displayPage(1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Runs the query. The first cursor holds its rows (null when none), the second one row:
     * "Success" or the error message.
     */
    public ArrayList<Cursor> executeQuery(String query) {
        ArrayList<Cursor> results = new ArrayList<>(2);
        MatrixCursor status = new MatrixCursor(new String[]{"message"});
        results.add(null);
        results.add(status);
        try {
            Cursor cursor = runQuery(query);
            status.addRow(new Object[]{"Success"});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                results.set(0, cursor);
            }
        } catch (Exception e) {
            status.addRow(new Object[]{"" + e.getMessage()});
        }
        return results;
    }

    /** Fills the table with a header row and the given page of the shared result cursor. */
    public void displayPage(int page) {
        tableLayout.removeAllViews();
        Cursor cursor = TableState.cursor;
        if (cursor == null) {
            return;
        }
        TableState.currentPage = page;
        TableState.pageCount = (cursor.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
        TableRow header = new TableRow(this);
        for (int column = 0; column < cursor.getColumnCount(); column++) {
            header.addView(cell(cursor.getColumnName(column), Color.parseColor("#BDBDBD")));
        }
        tableLayout.addView(header);
        if (!cursor.moveToPosition((page - 1) * PAGE_SIZE)) {
            return;
        }
        int shown = 0;
        do {
            TableRow row = new TableRow(this);
            for (int column = 0; column < cursor.getColumnCount(); column++) {
                row.addView(cell("" + cursor.getString(column), Color.WHITE));
            }
            tableLayout.addView(row);
            shown++;
            // As in the page listeners, the cursor stops on the first row of the next page.
        } while (!cursor.isLast() && cursor.moveToNext() && shown < PAGE_SIZE);
        findViewById(R.id.next_page_button).setOnClickListener(new NextPageClickListener(this, cursor));
        findViewById(R.id.previous_page_button).setOnClickListener(new PreviousPageClickListener(this, cursor));
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** One table cell: a text view in a layout, as the row listeners read it. */
    private LinearLayout cell(String text, int background) {
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(background);
        layout.setPadding(dpToPx(4), dpToPx(2), dpToPx(4), dpToPx(2));
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        layout.addView(textView);
        return layout;
    }
}
