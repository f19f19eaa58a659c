/*
 * Forwards a quantity view's focus changes to an optional EditActions callback, together with the
 * holder's current adapter position.
 */
package app.dashboard.adapter;

import android.view.View;

import app.ui.listener.EditActions;

public final class FocusListener implements View.OnFocusChangeListener {
    public final DetailViewHolder holder;
    public final EditActions callback;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        final DetailViewHolder holder = this.holder;
        final EditActions callback = this.callback;

        // A null callback makes focus changes a no-op.
        if (callback != null) {
            callback.onFocusChanged(view, holder.getAdapterPosition(), hasFocus);
        }
    }

    public FocusListener(DetailViewHolder holder, EditActions callback) {
        this.holder = holder;
        this.callback = callback;
    }
}
