/*
 * On each focus change of a quantity field, it moves the cursor to the end when focus is gained.
 * It then reports the change, with the holder's adapter position, to the EditActions listener if
 * one was given.
 */
package app.dashboard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.EditActions;

import com.peldato.pplus2.view.TransactionQuantityView;

import java.util.Objects;

public final class QuantityFocusListener implements View.OnFocusChangeListener {
    public final TransactionDetailViewHolder viewHolder;
    public final TransactionQuantityView quantityView;
    public final EditActions listener;

    public QuantityFocusListener(TransactionDetailViewHolder viewHolder, TransactionQuantityView quantityView, EditActions listener) {
        this.viewHolder = viewHolder;
        this.quantityView = quantityView;
        this.listener = listener;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        TransactionQuantityView quantityView = this.quantityView;
        EditActions listener = this.listener;
        // Throws NullPointerException if no holder was captured.
        Objects.requireNonNull(viewHolder);
        if (z) {
            // Put the cursor at the end of the current quantity
            quantityView.setSelection(quantityView.getText().length());
        }
        if (listener != null) {
            // getAdapterPosition returns NO_POSITION (-1) when the holder is being removed or data
            // changed before the next layout, and the listener receives that value as is.
            listener.onFocusChanged(view, viewHolder.getAdapterPosition(), z);
        }
    }
}
