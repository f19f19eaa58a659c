package app.search;

import java.util.ArrayList;

public final class SearchTextListener implements ir.mirrajabi.searchdialog.core.FilterResultListener {
    public final SearchDialog2 dialog;

    public SearchTextListener(SearchDialog2 dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onFilter(ArrayList items) {
        SearchDialog2 dialog = this.dialog;
        ir.mirrajabi.searchdialog.adapters.SearchDialogAdapter adapter = (ir.mirrajabi.searchdialog.adapters.SearchDialogAdapter) dialog.getAdapter();
        // searchView and the adapter are set only in SearchDialog2.getView, so this must not run before the
        // dialog's view is bound.
        adapter.setSearchTag(dialog.searchView.getText().toString());
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
	}
}
