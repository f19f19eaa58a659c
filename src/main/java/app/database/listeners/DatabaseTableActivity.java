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
    /** The shown table's actions: add a row, delete its rows, drop it (TableSpinnerHandler). */
    public Spinner actionSpinner;

    /** Runs one SQL statement with its bound values on this screen's database and returns its rows. */
    protected abstract Cursor runQuery(String sql, Object[] args);

    protected Cursor runQuery(String sql) {
        return runQuery(sql, new Object[0]);
    }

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
        queryButton.setOnClickListener(queryClickListener(queryButton, queryInput));
        actionSpinner = findViewById(R.id.table_action_spinner);
        Button editModeButton = findViewById(R.id.edit_mode_button);
        editModeButton.setOnClickListener(new EditModeClickListener(this, findViewById(R.id.table_controls), actionSpinner,
                findViewById(R.id.table_label), queryInput, queryButton, editModeButton));
        loadTableNames();
    }

    /** Lists the database's tables in the table spinner, after a "click here" entry. */
    public void loadTableNames() {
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
        if (TableState.cursor != null) {
            TableState.cursor.close();
        }
        ArrayList<Cursor> results = executeQuery("SELECT * FROM " + TableState.tableName);
        TableState.cursor = results.get(0);
        statusView.setBackgroundColor(Color.parseColor("#2ecc71"));
        statusView.setText(TableState.cursor == null ? TableState.tableName + " table is empty"
                : TableState.tableName + ": " + TableState.cursor.getCount() + " rows");
        displayPage(1);
        ArrayAdapter<String> actions = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{
                "Click here to change this table", "Add row to this table", "Delete this table", "Drop this table"});
        actions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionSpinner.setAdapter(actions);
        actionSpinner.setVisibility(View.VISIBLE);
        actionSpinner.setOnItemSelectedListener(new TableSpinnerHandler(this, actionSpinner));
    }

    /** The query button's listener; the SQLCipher screens run theirs. */
    protected View.OnClickListener queryClickListener(Button queryButton, EditText queryInput) {
        return new SearchQueryClickListener(this, queryButton, queryInput);
    }

    /** The next page button's listener; the SQLCipher screens run theirs. */
    protected View.OnClickListener nextPageListener(Cursor cursor) {
        return new NextPageClickListener(this, cursor);
    }

    /** Reads the shown table again and shows its first page. */
    public void reloadTable() {
        if (TableState.cursor != null) {
            TableState.cursor.close();
        }
        TableState.cursor = executeQuery("SELECT * FROM " + TableState.tableName).get(0);
        displayPage(1);
    }

    /** Shows the page; after the table's rows were deleted, reads the table again first. */
    public void showPage(int page) {
        if (TableState.contentDeleted) {
            TableState.contentDeleted = false;
            reloadTable();
        } else {
            displayPage(Math.max(page, 1));
        }
    }

    /** The same as showPage, as the SQLCipher screens' listeners name it. */
    public void loadTable(int page) {
        showPage(page);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Runs the query. The first cursor holds its rows (null when none), the second one row:
     * "Success" or the error message.
     */
    public ArrayList<Cursor> executeQuery(String query) {
        return executeQuery(query, new Object[0]);
    }

    /** As executeQuery(query), with values bound to the query's parameters. */
    public ArrayList<Cursor> executeQuery(String query, Object[] args) {
        ArrayList<Cursor> results = new ArrayList<>(2);
        MatrixCursor status = new MatrixCursor(new String[]{"message"});
        results.add(null);
        results.add(status);
        try {
            Cursor cursor = runQuery(query, args);
            status.addRow(new Object[]{"Success"});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                results.set(0, cursor);
            } else if (cursor != null) {
                cursor.close();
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
            // A tapped row opens its values to update or delete.
            row.setOnClickListener(new EditRowClickListener(this, cursor, row));
            tableLayout.addView(row);
            shown++;
            // As in the page listeners, the cursor stops on the first row of the next page.
        } while (!cursor.isLast() && cursor.moveToNext() && shown < PAGE_SIZE);
        findViewById(R.id.next_page_button).setOnClickListener(nextPageListener(cursor));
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
