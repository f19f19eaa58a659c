/*
 * Click handler for rows in read-only mode, showing a snackbar that the transaction cannot be
 * edited.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.util.UiUtils;

import com.peldato.pplus2.migrated.R;

public final class ReadOnlyClickListener implements View.OnClickListener {
    public final DetailViewHolder holder;


    @Override
    public final void onClick(View view) {
        final DetailViewHolder holder = this.holder;
        final View itemView = holder.itemView;
        // The holder's row view anchors the snackbar and supplies the context for the string.
        UiUtils.showSnackbar(itemView, itemView.getContext().getString(R.string.you_cannot_edit_this_transaction));
    }

    public ReadOnlyClickListener(DetailViewHolder holder) {
        this.holder = holder;
    }
}
