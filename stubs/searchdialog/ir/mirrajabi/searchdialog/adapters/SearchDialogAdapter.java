// Stand-in for the search-dialog library (JitPack only): lists the dialog's items, the typed text coloured; a tap hands the item to the listener.
package ir.mirrajabi.searchdialog.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.mirrajabi.searchdialog.StringsHelper;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

public class SearchDialogAdapter<T extends Searchable> extends RecyclerView.Adapter<SearchDialogAdapter.ViewHolder> {
    private final Context context;
    private final int layout;
    private List<T> items;
    private String searchTag;
    private SearchResultListener<T> searchResultListener;
    private BaseSearchDialogCompat searchDialog;

    public SearchDialogAdapter(Context context, int layout, List<T> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = items.get(position);
        TextView text = holder.itemView.findViewById(android.R.id.text1);
        text.setText(StringsHelper.highlightLCS(item.getTitle(), searchTag, Color.RED));
        holder.itemView.setOnClickListener(view -> {
            if (searchResultListener != null) {
                searchResultListener.onSelected(searchDialog, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public void setSearchResultListener(SearchResultListener<T> searchResultListener) {
        this.searchResultListener = searchResultListener;
    }

    public void setSearchDialog(BaseSearchDialogCompat searchDialog) {
        this.searchDialog = searchDialog;
    }
}
