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

import v1.a.a.d.e;

/**
 * A search dialog whose views, list adapter and query handling are wired up in g once the layout
 * is inflated.
 */
public class SearchDialog2<T extends e> extends v1.a.a.d.b<T> {
    public String hint;
    public v1.a.a.d.d<T> selectionCallback;
    public String title;
    public EditText searchView;
    public TextView titleView;

    public SearchDialog2(Context context, String title, String hint, Filter filter, ArrayList<T> items, v1.a.a.d.d<T> selectionCallback) {
        super(context, items, null, null, null);
        this.title = title;
        this.hint = null;
        this.selectionCallback = selectionCallback;
        // Set in the constructor so the listener exists before g builds the adapter.
        this.n = new SearchTextListener(this);
		new Handler();
    }

    @Override // v1.a.a.d.b
    public int d() {
        return R.layout.dialog_search;
	}

    @Override // v1.a.a.d.b
    public int e() {
        return R.id.rv_items;
    }

    @Override // v1.a.a.d.b
    public int f() {
        return R.id.txt_search;
	}

    @Override // v1.a.a.d.b
    public void g(View view) {
        a().w(view);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.searchView = (EditText) view.findViewById(R.id.txt_search);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_items);
        this.titleView.setText(this.title);
        EditText editText = this.searchView;
        editText.setHint(this.hint);
        // A new adapter over items l is built each time g runs. Its selections go to
        // selectionCallback.
        v1.a.a.c.b adapter = new v1.a.a.c.b<>(getContext(), android.R.layout.simple_list_item_1, this.l);
        adapter.n = this.selectionCallback;
        adapter.s = this;
        this.n = this.n;
        // m must hold this adapter, because SearchTextListener casts m to this adapter type when
        // results arrive.
        this.m = adapter;
        this.searchView.requestFocus();
    }
}
