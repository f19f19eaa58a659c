package app.search;

import java.util.ArrayList;

public final class SearchTextListener implements v1.a.a.d.c_2 {
    public final SearchDialog2 dialog;

    public SearchTextListener(SearchDialog2 dialog) {
        this.dialog = dialog;
    }


    @Override // v1.a.a.d.c_2
    public final void a(ArrayList items) {
        SearchDialog2 dialog = this.dialog;
        v1.a.a.c.b adapter = (v1.a.a.c.b) dialog.m;
        // searchView and m are set only in SearchDialog2.g, so this must not run before the
        // dialog's view is bound.
        adapter.p = dialog.searchView.getText().toString();
        adapter.k = items;
        adapter.i_2.b();
	}
}
