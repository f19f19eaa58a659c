/*
 * Callback that receives the search dialog, its list of items and the selected position.
 */
package app.search.callback;

import java.util.List;

public interface SearchCallback<T> {
    void onItemSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, List<T> items, int position);
}
