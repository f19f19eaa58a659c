// Stand-in for the search-dialog library (JitPack only): a dialog with a search box over a list; typing narrows the items by title.
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {
    private ArrayList<T> items;
    private RecyclerView.Adapter adapter;
    private FilterResultListener<T> filterResultListener;

    /**
     * The filter argument is dropped, and typing narrows the items with matching(), unlike the
     * library, which runs the given Filter.
     */
    public BaseSearchDialogCompat(Context context, ArrayList<T> items, Filter filter, RecyclerView.Adapter adapter, FilterResultListener<T> filterResultListener) {
        super(context);
        this.items = items;
        this.adapter = adapter;
        this.filterResultListener = filterResultListener;
    }

    protected abstract int getLayoutResId();

    protected abstract int getSearchBoxId();

    protected abstract int getRecyclerViewId();

    protected abstract void getView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        getView(view);
        RecyclerView list = view.findViewById(getRecyclerViewId());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        EditText searchBox = view.findViewById(getSearchBoxId());
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (filterResultListener != null) {
                    filterResultListener.onFilter(matching(s.toString()));
                }
            }
        });
    }

    /** The items whose title holds the query, ignoring case; all of them for an empty query. */
    public ArrayList<T> matching(String query) {
        String needle = query.trim().toLowerCase(Locale.getDefault());
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            String title = item.getTitle();
            if (needle.isEmpty() || (title != null && title.toLowerCase(Locale.getDefault()).contains(needle))) {
                result.add(item);
            }
        }
        return result;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public FilterResultListener<T> getFilterResultListener() {
        return filterResultListener;
    }

    public void setFilterResultListener(FilterResultListener<T> filterResultListener) {
        this.filterResultListener = filterResultListener;
    }
}
