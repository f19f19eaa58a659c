package app.common.core.listener.recycler;

import android.view.View;

/**
 * Told of a tap on a list cell: the view and the position or id it stands for.
 */
public interface ItemSelectionListener {
    void onItemSelected(View view, int position);
}
