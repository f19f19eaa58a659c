package app.search;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;

import ir.mirrajabi.searchdialog.adapters.SearchDialogAdapter;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

/**
 * A search dialog whose views, list adapter and query handling are wired up in getView once the layout
 * is inflated.
 */
public class SearchDialog2<T extends Searchable> extends ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat<T> {
    public String hint;
    public SearchResultListener<T> selectionCallback;
    public String title;
    public EditText searchView;
    public TextView titleView;

    public SearchDialog2(Context context, String title, String hint, Filter filter, ArrayList<T> items, SearchResultListener<T> selectionCallback) {
        super(context, items, filter, null, null);
        this.title = title;
        this.hint = hint;
        this.selectionCallback = selectionCallback;
        // Set in the constructor so the listener exists before getView builds the adapter.
        setFilterResultListener(new SearchTextListener(this));
		new Handler();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_search;
	}

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_items;
    }

    @Override
    public int getSearchBoxId() {
        return R.id.txt_search;
	}

    @Override
    public void getView(View view) {
        getDelegate().setContentView(view);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.searchView = (EditText) view.findViewById(R.id.txt_search);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_items);
        this.titleView.setText(this.title);
        this.searchView.setHint(this.hint);
        // A new adapter over getItems() is built each time getView runs. Its selections go to
        // selectionCallback.
        SearchDialogAdapter<T> adapter = new SearchDialogAdapter<>(getContext(), android.R.layout.simple_list_item_1, getItems());
        adapter.setSearchResultListener(this.selectionCallback);
        adapter.setSearchDialog(this);
        setFilterResultListener(getFilterResultListener());
        // getAdapter() must return this adapter, because SearchTextListener casts it to this type when
        // results arrive.
        setAdapter(adapter);
        this.searchView.requestFocus();
    }
}
